/*
 * Checks the text a failed request is shown with, and one topic parse. Expected texts come from
 * context.getString, so the tests follow the resource values rather than fixed wording. The parse
 * runs on a worker thread with a time limit. After each test the process state is reset the way
 * StartActivityTest does it, so state left by one test does not reach the next.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.retrofit.Resp;
import com.fasterxml.jackson.core.JsonParseException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;

/**
 * The messages failed requests show: the code table's resource numbers and ErrorParser's branches
 * name strings of their meaning.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void resetProcessState() throws Exception {
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @Test
    public void everyCodeInTheTableHasItsMessage() {
        // Walks the table by position: keyAt(i) is the i-th code, and getMessage must turn it back
        // into a non-empty text.
        for (int i = 0; i < ErrorCodeMessages.messageResIds.size(); i++) {
            // An id that names no string throws Resources.NotFoundException here.
            assertFalse(ErrorCodeMessages.getMessage(ErrorCodeMessages.messageResIds.keyAt(i)).isEmpty());
        }
        // Spot checks that tie two codes to their meaning, so a table whose codes are shifted or
        // swapped fails even though every entry still resolves.
        assertEquals(context.getString(R.string.error_not_group_member), ErrorCodeMessages.getMessage(1005L));
        assertEquals(context.getString(R.string.error_login_expired), ErrorCodeMessages.getMessage(1009L));
    }

    @Test
    public void eachFailureKindHasItsOwnMessage() {
        // With no exception the HTTP status decides: 401 gives the login-expired text, while a
        // status with no message of its own, such as 500, falls back to the prefix plus the
        // number.
        assertEquals(context.getString(R.string.login_expired), ErrorParser.parseErrorMessage(context, null, 401, null));
        assertEquals("HttpCode: 500", ErrorParser.parseErrorMessage(context, null, 500, null));
        assertEquals(context.getString(R.string.network_error),
                ErrorParser.parseErrorMessage(context, new SocketTimeoutException("connect timeout"), 0, null));
        // From here on status 200 is passed, so the message can only come from the exception's
        // type.
        assertEquals(context.getString(R.string.error_reply_unreadable),
                ErrorParser.parseErrorMessage(context, new JsonParseException(null, "bad"), 200, null));
        assertEquals(context.getString(R.string.error_reply_padding),
                ErrorParser.parseErrorMessage(context, new BadPaddingException(), 200, null));
        assertEquals(context.getString(R.string.error_file_not_found),
                ErrorParser.parseErrorMessage(context, new FileNotFoundException(), 200, null));
        // A code the table lacks: the generic text and the code.
        assertEquals(context.getString(R.string.error_unknown_code) + ": 424242",
                ErrorParser.getBodyMessage(new Resp<Void>(null, 424242L, false, null), 200));
    }

    @Test
    public void aTopicsColumnWithItsCoverAndStatisticsIsReadWhole() throws Exception {
        // A topic as the server sends it, in a column that has a cover and statistics.
        String body = "{\"topic_id\":7,\"type\":\"talk\",\"talk\":{\"text\":\"Read along\"},\"columns\":[{\"column_id\":3,"
                + "\"name\":\"Guides\",\"cover_url\":\"https://images.quan.local/c3.png\",\"statistics\":{\"topics_count\":2}}],"
                + "\"title\":\"Week one\"}";
        // Read on a thread of its own, so a reader that never ends fails the test in 10 s.
        FutureTask<Topic> read = new FutureTask<>(() -> ResponseJsonParser.parseResponse(body.getBytes(StandardCharsets.UTF_8)).parseTopic(null));
        Thread reader = new Thread(read);
        // A daemon thread, so a read that hangs does not keep the JVM alive after the test has
        // failed.
        reader.setDaemon(true);
        reader.start();
        // get waits at most 10 s and throws TimeoutException if the read hangs; an exception
        // thrown while parsing comes back wrapped in an ExecutionException, so both fail the test.
        Topic topic = read.get(10, TimeUnit.SECONDS);
        assertEquals(1, topic.getColumns().size());
        assertEquals("Guides", topic.getColumns().get(0).getName());
        // The title comes after the columns array in the body, so finding it shows the parser read
        // past the column's nested cover and statistics.
        assertEquals("Week one", topic.getTitle());
    }
}
