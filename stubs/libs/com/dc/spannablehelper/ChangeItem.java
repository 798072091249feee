package com.dc.spannablehelper;

/**
 * Stand-in for the SpannableHelper library, which no registry serves: one substring to restyle,
 * with its colour, whether it is clickable and whether it is underlined.
 */
public class ChangeItem {
    public enum Type {
        COLOR
    }

    final String text;
    final int color;
    final boolean clickable;
    final boolean underline;

    public ChangeItem(String text, Type type, int color, boolean clickable, boolean underline) {
        this.text = text;
        this.color = color;
        this.clickable = clickable;
        this.underline = underline;
    }
}
