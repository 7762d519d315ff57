/*
 * Reads a media file's duration in milliseconds by synchronously preparing a MediaPlayer on its
 * path. A null, missing or non-regular file returns 0 without creating a player. Any setup failure
 * is logged and also gives 0, and the player is released whenever one was created.
 */
package app.player;

import android.media.MediaPlayer;

import com.ellerio.quan.utils.Logger2;

import java.io.File;

public class MediaDurationReader {

    public static int readDuration(File file) {
        if (file == null || !file.exists() || !file.isFile()) return 0;
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            Logger2.d("PlayerUtils", e);
        } finally {
            if (player != null) {
                try {
                    player.release();
                } catch (Exception ee) {
                    Logger2.d("PlayerUtils", ee);
                }
            }
        }
        return 0;
    }

}
