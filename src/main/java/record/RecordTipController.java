package record;

import android.view.View;
import android.widget.TextView;

/**
 * Drives the tip line above the voice-answer recorder. The text the tip shows when recording is
 * prepared is kept as its idle text: the recorder's messages replace it while recording, and reset
 * brings it back.
 */
public class RecordTipController {
    private static final int IDLE_COLOR = 0xFFB3B3B3;

    private final TextView tipView;
    private CharSequence idleText;

    public RecordTipController(TextView tipView) {
        this.tipView = tipView;
    }

    /** The recorder is about to be used: the tip shows with its current text as the idle text. */
    public void prepare() {
        idleText = tipView.getText();
        tipView.setTextColor(IDLE_COLOR);
        tipView.setVisibility(View.VISIBLE);
    }

    /** Recording started: the tip stays shown, in the idle colour, for the recorder's messages. */
    public void startRecording() {
        if (idleText == null) {
            idleText = tipView.getText();
        }
        tipView.setTextColor(IDLE_COLOR);
        tipView.setVisibility(View.VISIBLE);
    }

    /** Back to the state before recording: the idle text in the idle colour. */
    public void reset() {
        if (idleText != null) {
            tipView.setText(idleText);
        }
        tipView.setTextColor(IDLE_COLOR);
        tipView.setVisibility(View.VISIBLE);
    }
}
