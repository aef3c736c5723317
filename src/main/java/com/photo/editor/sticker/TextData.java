package com.photo.editor.sticker;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.photo.frame.collageFunction.textsticker.BaseData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text sticker: the text, its paint (size, typeface, alignment, letter spacing) and colours,
 * placed with its top-left corner at (xPos, yPos) under matrix. TextController.drawText draws it.
 */
public class TextData extends BaseData implements Serializable {
    public String text = "";
    public transient TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Drawn without its own matrix, e.g. as a layer. */
    public boolean ignoreMatrix;
    public float xPos;
    public float yPos;
    /** Asset path of the font, e.g. "font_text/x.ttf"; null for the default typeface. */
    public String fontPath;
    public int textColor = -1;
    /** -1 draws no outline. */
    public int strokeColor = -1;
    public float textStrokeWidth;
    public int shadowColor;
    /** Shadow radius in pixels (0 = no shadow); alphaFraction holds the unrounded value. */
    public int alpha;
    public float alphaFraction;
    /** Opacity of the text, 0..255. */
    public int textOpacity = 255;
    /** Extra space between lines, in pixels. */
    public float textOffset;

    public TextData() {
        this(60.0f);
    }

    public TextData(float textSize) {
        paint.setTextSize(textSize);
    }

    public void copyFrom(TextData other) {
        text = other.text;
        paint = new TextPaint(other.paint);
        matrix.set(other.matrix);
        ignoreMatrix = other.ignoreMatrix;
        xPos = other.xPos;
        yPos = other.yPos;
        fontPath = other.fontPath;
        textColor = other.textColor;
        strokeColor = other.strokeColor;
        textStrokeWidth = other.textStrokeWidth;
        shadowColor = other.shadowColor;
        alpha = other.alpha;
        alphaFraction = other.alphaFraction;
        textOpacity = other.textOpacity;
        textOffset = other.textOffset;
    }

    public String[] getLines() {
        return text.split("\n", -1);
    }

    public float getLineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + textOffset;
    }

    /**
     * The text block in the sticker's own coordinates, before matrix.
     */
    public RectF getBounds() {
        float width = 0;
        String[] lines = getLines();
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float height = lines.length * getLineHeight() - textOffset;
        return new RectF(xPos, yPos, xPos + width, yPos + Math.max(height, 1));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        float[] values = new float[9];
        matrix.getValues(values);
        out.writeObject(values);
        out.writeFloat(paint.getTextSize());
        out.writeInt(paint.getTextAlign().ordinal());
        out.writeFloat(paint.getLetterSpacing());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
        matrix.setValues((float[]) in.readObject());
        paint.setTextSize(in.readFloat());
        paint.setTextAlign(Paint.Align.values()[in.readInt()]);
        paint.setLetterSpacing(in.readFloat());
    }
}
