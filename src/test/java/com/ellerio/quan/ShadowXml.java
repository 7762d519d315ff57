package com.ellerio.quan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * The host's part for {@code android.util.Xml.parse(String, ContentHandler)}: on a device it runs
 * Expat's native parser, which Robolectric's runtime lacks, so the text goes to the JDK's SAX
 * parser instead, with namespaces on as on a device. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
@Implements(android.util.Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(String xml, ContentHandler contentHandler) throws SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            reader.parse(new InputSource(new StringReader(xml)));
        } catch (IOException e) {
            throw new AssertionError(e);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
