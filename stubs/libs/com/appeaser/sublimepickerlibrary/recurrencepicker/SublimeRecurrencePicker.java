package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Stand-in for the SublimePicker library, which no registry serves: only the recurrence option
 * type that its listener reports. This stand-in offers no recurrence, so it always reports
 * DOES_NOT_REPEAT.
 */
public class SublimeRecurrencePicker {
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
