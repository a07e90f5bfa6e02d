package com.dradatro.android.music.model;

/** States for audio ducking */

enum DuckState {
    /**
     * DUCKING and RESET_DUCKING are fades in progress; DUCKED and NORMAL are at rest.
     */
    DUCKING, RESET_DUCKING, DUCKED, NORMAL
}
