/*
 * Stores Serializable objects in files and reads them back with Java serialization, passing the
 * bytes through XorCipher.xorBytes with a caller key or a default key derived from a device id
 * hash. save serializes into memory, applies the key and writes the result to the file; load reads
 * the file, applies xorBytes with the key and deserializes, so it needs the key that save used.
 * Both catch every Throwable and only log it.
 */
package objcache

import android.util.Log
import com.ellerio.quan.utils.DeviceUtils
import com.ellerio.quan.utils.Logger2
import app.crypto.XorCipher
import app.crypto.HashUtils
import app.file2.IoUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Object serialize and deserializer helper, used for storing small amount of structured data.
 *
 * @see [UserObjectCache]
 */
object ObjectSerializer {

    /**
     * Default secret key to cipher object data in file.
     */
    private val defaultKey = HashUtils.hashString(
        "ObjectSerializer ${DeviceUtils.appDeviceId}",
        HashUtils.HashAlgorithm.MD5
    ).toByteArray()

    /**
     * Returns null for a null file, for any read or deserialization error, or when the decoded
     * object is not Serializable.
     */
    fun load(objFile: File?, key: ByteArray? = null): Serializable? {
        if (objFile == null) {
            return null
        }

        // A null key falls back to defaultKey, so data saved without a key loads without one.
        val cipherKey: ByteArray = key ?: defaultKey

        var ois: ObjectInputStream? = null
        try {
            val objBytes = XorCipher.xorBytes(IoUtils.readBytes(objFile), cipherKey)
            ois = ObjectInputStream(ByteArrayInputStream(objBytes))
            val obj = ois.readObject()
            return if (obj is Serializable) {
                obj
            } else {
                Log.e("ObjectSerializer", "obj: $obj")
                null
            }
        } catch (e: Throwable) {
            Log.w("ObjectSerializer", Logger2.stackTrace(e))
        } finally {
            IoUtils.closeQuietly(ois)
        }
        return null
    }

    /**
     * Does nothing when obj or objFile is null.
     */
    fun save(obj: Serializable?, objFile: File?, key: ByteArray? = null) {
        if (obj == null || objFile == null) {
            return
        }

        val cipherKey = key ?: defaultKey

        var oos: ObjectOutputStream? = null
        var fos: FileOutputStream? = null

        // Serializing into memory first lets the whole byte array be ciphered before the file is
        // opened.
        val baos = ByteArrayOutputStream()
        try {
            oos = ObjectOutputStream(baos)
            oos.writeObject(obj)
            oos.flush()

            val plainText = baos.toByteArray()
            val cipherText = XorCipher.xorBytes(plainText, cipherKey)

            // FileOutputStream replaces any earlier content of objFile.
            fos = FileOutputStream(objFile)
            fos.write(cipherText)
            fos.flush()
        } catch (e: Throwable) {
            Log.e("ObjectSerializer", Logger2.stackTrace(e))
        } finally {
            IoUtils.closeQuietly(oos)
            IoUtils.closeQuietly(fos)
        }
    }
}
