package com.dratevo.xinshu.app.ui.dialog;

/**
 * Holds only the callback that BookMonthContentActivity implements; nothing in the app creates
 * this dialog, so it has no body of its own.
 */
public class AddMessageDialog {

    /**
     * Implementers must supply both callbacks, since the interface has no default bodies.
     */
    public interface ClickOkListener {
        void onClick();

        void shareBook();
    }
}
