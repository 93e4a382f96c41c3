package com.afollestad.materialdialogs;

/**
 * Replacement for material-dialogs' DialogAction (the served 0.9.x needs the old support library,
 * which is not served): which button was pressed.
 */
public enum DialogAction {
    /**
     * The library also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
