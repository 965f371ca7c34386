/*
 * Robolectric tests that drive MainActivity only through its buttons and check what it shows. Each
 * test spells its input as a string of key characters; Spust.stiskni maps every character to its
 * button and clicks it, and ukazuje then compares the small line (mali_pismena) and the main
 * display (obrazovka). A new activity is built before every test, so no input or result carries
 * over between tests. The last test sends raw touch events instead of clicks and checks button
 * background colours.
 */
package com.misatra.calculator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies the Android framework on the JVM, so the activity and its views exist
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity aktivita;

    @Before
    public void spust() {
        // setup() takes the activity through its lifecycle to visible, so its views can be found
        // and clicked.
        aktivita = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    //klika na tlacitka znaku jako Spust
    private void stiskni(String klavesy) {
        for (char znak : klavesy.toCharArray()) {
            // The message names the key, so a character without a button, or a button whose click
            // reports false, fails here.
            assertTrue("key " + znak, Spust.stiskni(aktivita, znak));
        }
    }

    /**
     * The first argument is the expected small line, the second the expected main display.
     */
    private void ukazuje(String maliPismena, String cisloTxt) {
        assertEquals(maliPismena, ((TextView) aktivita.findViewById(R.id.mali_pismena)).getText().toString());
        assertEquals(cisloTxt, ((TextView) aktivita.findViewById(R.id.obrazovka)).getText().toString());
    }

    @Test
    public void startShowsZeroWithoutActionBar() {
        ukazuje("", "0");
        assertFalse(aktivita.getSupportActionBar().isShowing());
    }

    @Test
    public void keysAreAddedToBothDisplays() {
        stiskni("12+(3)-4×5÷6.7890");
        ukazuje("12+(3)-4×5÷6.7890", "12+(3)-4×5÷6.7890");
    }

    @Test
    public void equalsKeepsPrecedenceParenthesesSignsAndFiveDecimals() {
        stiskni("2+3×4=");
        ukazuje("2+3×4=", "14");
        // Leading C clears the previous result, so each expression starts from empty input.
        stiskni("C7-2-1=");
        ukazuje("7-2-1=", "4");
        stiskni("C(12+3)×4=");
        ukazuje("(12+3)×4=", "60");
        stiskni("C-5×+3=");
        ukazuje("-5×+3=", "-15");
        stiskni("C2÷3=");
        ukazuje("2÷3=", "0.66667");
    }

    @Test
    public void equalsShowsErrorForZeroDivisorUnopenedParenthesisAndEmptyInput() {
        stiskni("9÷0=");
        ukazuje("9÷0=", "Error");
        stiskni("C3)=");
        ukazuje("3)=", "Error");
        // C after a result then = on empty input gives Error, and only = stays on the small line.
        stiskni("C2+3=C=");
        ukazuje("=", "Error");
        stiskni("+1=");
        ukazuje("+1=", "1");
    }

    @Test
    public void afterResultDigitStartsNewInputAndOperatorGoesOn() {
        stiskni("2+3=×2=");
        ukazuje("5×2=", "10");
        stiskni("4");
        ukazuje("4", "4");
    }

    @Test
    public void signKeyChangesSignOfLastNumber() {
        stiskni("12~");
        ukazuje("-12", "-12");
        stiskni("~");
        ukazuje("12", "12");
        stiskni("C5+3~");
        ukazuje("5-3", "5-3");
        stiskni("C5×3~");
        ukazuje("5×-3", "5×-3");
        stiskni("=");
        ukazuje("5×-3=", "-15");
        stiskni("C~");
        ukazuje("-", "-");
        stiskni("C5+~");
        ukazuje("5+", "5+");
        // The sign key on a result negates it: 12+3 is 15, shown as -15 on both lines.
        stiskni("C12+3=~");
        ukazuje("-15", "-15");
        stiskni("~~×2=");
        ukazuje("-15×2=", "-30");
    }

    @Test
    public void clearEmptiesInput() {
        stiskni("12+3C");
        ukazuje("0", "0");
        stiskni("9");
        ukazuje("9", "9");
    }

    @Test
    public void deleteRemovesLastKeyAndLastOneShowsZero() {
        stiskni("12+<");
        ukazuje("12", "12");
        stiskni("<<");
        ukazuje("0", "0");
        // 2.5-5 gives -2.5; delete then drops the last character of that result, leaving -2.
        stiskni("C2.5-5=<");
        ukazuje("-2.", "-2.");
    }

    @Test
    public void touchSetsPressedColourAndReleaseRestingColour() {
        dotkniSe(R.id.sedm, Color.LTGRAY, Color.parseColor("#e1e1e1"));
        dotkniSe(R.id.plus_minus, Color.parseColor("#b1b3b1"), Color.parseColor("#c7c7c7"));
        dotkniSe(R.id.rovnase, Color.parseColor("#9e9e9e"), Color.parseColor("#b3b4b3"));
    }

    /**
     * Background must be a ColorDrawable, otherwise the cast throws; colours are checked at rest,
     * on ACTION_DOWN, then after ACTION_UP.
     */
    private void dotkniSe(int id, int zmacknuta, int pusteno) {
        View tlacitko = aktivita.findViewById(id);
        assertEquals(pusteno, ((ColorDrawable) tlacitko.getBackground()).getColor());
        tlacitko.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(zmacknuta, ((ColorDrawable) tlacitko.getBackground()).getColor());
        tlacitko.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(pusteno, ((ColorDrawable) tlacitko.getBackground()).getColor());
    }
}
