/*
 * Loads a TrueType font from a stream and scales it to the requested point size. It keeps the
 * resulting AWT font for text drawing, along with the requested size and a byte count. The
 * constructor does all the work once, the getters only return what it stored, and any read or
 * format failure is rethrown as an ApplicationRuntimeException.
 */
package game.java2d.font;

import game.base.exception.ApplicationRuntimeException;
import game.base.font.Font;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Native2D font implementation.
 */
public class FontJ2D extends Font {

    private int size;
    private float fontSize;
    private java.awt.Font awtFont;

    /**
     * Construct font resource from is.
     *
     * @param is        Input source to be loaded.
     * @param fontSize  Font size.
     */
    public FontJ2D(InputStream is, float fontSize) {
        try {
            // available() is read before createFont consumes the stream, so it holds the bytes
            // readable without blocking at that moment, which need not be the full file length.
            this.size = is.available();
            this.fontSize = fontSize;
            this.awtFont = loadFont(is, fontSize);
        } catch (IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }

    public int getSize() {
        return size;
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * Get internal font.
     *
     * @return AWT font.
     */
    public java.awt.Font getAwtFont() {
        return awtFont;
    }

    //- Private

    private java.awt.Font loadFont(InputStream is, float fontSize) {
        try {
            // createFont yields a plain font of size 1; deriveFont with a float argument rescales
            // it to fontSize points, for example 24f.
            return java.awt.Font
                        .createFont(java.awt.Font.TRUETYPE_FONT, is)
                        .deriveFont(fontSize);
        } catch (FontFormatException | IOException e) {
            throw new ApplicationRuntimeException(e);
        }
    }
}
