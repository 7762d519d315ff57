package app.recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into one file (AAC in an MPEG-4 container). start() may be called once;
 * stop() is safe at any time and releases the recorder.
 */
public class AudioRecorder {
    private final File outputFile;
    private MediaRecorder recorder;
    private boolean recording;

    public AudioRecorder(File outputFile) {
        this.outputFile = outputFile;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Throws when the microphone or the file can't be used; the recorder is then released.
     */
    public void start() throws IOException {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            release();
            throw e;
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stop() throws when nothing was recorded yet; the file is then unusable anyway.
            }
        }
        release();
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
