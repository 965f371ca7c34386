package com.misatra.calculator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Spusteni aplikace: Robolectric zde stoji misto zarizeni s Androidem. Spusti MainActivity, za kazdy znak
 * vlastnosti "klavesy" klikne na jeho tlacitko, vypise obe obrazovky a nakonec ulozi obraz do target/screen.png.
 * Spousti se jen jmenem: mvn test -Dtest=Spust -Dklavesy='7×(2+3)='
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Spust {
    // znak na pozici i patri tlacitku TLACITKA[i]; C smaze vse, < smaze posledni, ~ meni znamenko
    static final String ZNAKY = "0123456789.+-()=×*÷/C<~±";
    static final int[] TLACITKA = {R.id.nula, R.id.jedna, R.id.dva, R.id.tri, R.id.ctiry, R.id.pet, R.id.sest,
            R.id.sedm, R.id.osm, R.id.devet, R.id.desetina_tecka, R.id.plus, R.id.minus, R.id.zavorka1,
            R.id.zavorka2, R.id.rovnase, R.id.krat, R.id.krat, R.id.deleno, R.id.deleno, R.id.smazvse,
            R.id.tlacSmazJeden, R.id.plus_minus, R.id.plus_minus};

    //klikne na tlacitko znaku jako dotyk; vrati false, kdyz znak tlacitko nema
    static boolean stiskni(Activity aktivita, char znak) {
        int i = ZNAKY.indexOf(znak);
        return i >= 0 && aktivita.findViewById(TLACITKA[i]).performClick();
    }

    @Test
    public void spust() throws Exception {
        MainActivity aktivita = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView maliPismena = aktivita.findViewById(R.id.mali_pismena), cisloTxt = aktivita.findViewById(R.id.obrazovka);
        for (char znak : System.getProperty("klavesy", "").toCharArray()) {
            if (stiskni(aktivita, znak)) {
                System.out.println(znak + "   small line: " + maliPismena.getText() + "   display: " + cisloTxt.getText());
            } else {
                System.out.println(znak + "   no such key, skipped");
            }
        }
        View okno = aktivita.getWindow().getDecorView();
        Bitmap obraz = Bitmap.createBitmap(okno.getWidth(), okno.getHeight(), Bitmap.Config.ARGB_8888);
        okno.draw(new Canvas(obraz));
        try (FileOutputStream soubor = new FileOutputStream("target/screen.png")) {
            obraz.compress(Bitmap.CompressFormat.PNG, 100, soubor);
        }
        System.out.println("screen: target/screen.png");
    }
}
