/*
 * Six reset hooks: font, size, and the colours of table rows, words, titles and the mouse.
 */
package vn.com.alrarex.pilot.toobar.api;

public interface IResetFontSize {
    void resetFont();

    void resetSize();

    void resetColorRowTable();

    void resetColorWord();

    void resetColorTitle();

    void resetColorMouse();
}
