package com.misatra.calculator;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Stack;

public class MainActivity extends AppCompatActivity {
    private TextView cisloTxt, maliPismena;
    /**
     * vstup holds one pressed key per element. After "=" it holds the result characters instead.
     */
    private ArrayList<String> vstup = new ArrayList<>(), list;
    private String vysledek = "";
    /**
     * True from "=" until the next key reaches Vypis.
     */
    private boolean povysledek = false;
    private Stack<String> zasob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);


        cisloTxt = findViewById(R.id.obrazovka);
        cisloTxt.setText("0");
        cisloTxt.setMovementMethod(new ScrollingMovementMethod());


        maliPismena = findViewById(R.id.mali_pismena);
        maliPismena.setText("");
        // Runs after setContentView because the buttons are looked up in that layout.
        Zmacknuti();
    }

    public void Zmacknuti() {

        final Button nula, jedna, dva, tri, ctiry, pet, sest, sedm, osm, devet, minus_plus, tecka, zavorka1, zavorka2, del, deleno, krat, minus, plus, c, rovnase;

        nula = findViewById(R.id.nula);
        jedna = findViewById(R.id.jedna);
        dva = findViewById(R.id.dva);
        tri = findViewById(R.id.tri);
        ctiry = findViewById(R.id.ctiry);
        pet = findViewById(R.id.pet);
        sest = findViewById(R.id.sest);
        sedm = findViewById(R.id.sedm);
        osm = findViewById(R.id.osm);
        devet = findViewById(R.id.devet);
        minus_plus = findViewById(R.id.plus_minus);
        tecka = findViewById(R.id.desetina_tecka);
        zavorka1 = findViewById(R.id.zavorka1);
        zavorka2 = findViewById(R.id.zavorka2);
        del = findViewById(R.id.tlacSmazJeden);
        deleno = findViewById(R.id.deleno);
        krat = findViewById(R.id.krat);
        minus = findViewById(R.id.minus);
        plus = findViewById(R.id.plus);
        c = findViewById(R.id.smazvse);
        rovnase = findViewById(R.id.rovnase);


        final View.OnTouchListener zmacknuti1 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.LTGRAY);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#e1e1e1"));
                }
                // Returning false leaves the event unconsumed, so the button's click handler still
                // runs after the color change.
                return false;
            }
        };


        final View.OnTouchListener zmacknuti2 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#b1b3b1"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#c7c7c7"));
                }
                return false;
            }
        };
        final View.OnTouchListener zmacknuti3 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#9e9e9e"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#b3b4b3"));
                }
                return false;
            }
        };

        nula.setOnTouchListener(zmacknuti1);
        jedna.setOnTouchListener(zmacknuti1);
        dva.setOnTouchListener(zmacknuti1);
        tri.setOnTouchListener(zmacknuti1);
        ctiry.setOnTouchListener(zmacknuti1);
        pet.setOnTouchListener(zmacknuti1);
        sest.setOnTouchListener(zmacknuti1);
        sedm.setOnTouchListener(zmacknuti1);
        osm.setOnTouchListener(zmacknuti1);
        devet.setOnTouchListener(zmacknuti1);
        minus_plus.setOnTouchListener(zmacknuti1);
        tecka.setOnTouchListener(zmacknuti1);

        zavorka1.setOnTouchListener(zmacknuti2);
        zavorka2.setOnTouchListener(zmacknuti2);
        deleno.setOnTouchListener(zmacknuti2);
        krat.setOnTouchListener(zmacknuti2);
        minus.setOnTouchListener(zmacknuti2);
        plus.setOnTouchListener(zmacknuti2);
        minus_plus.setOnTouchListener(zmacknuti2);
        tecka.setOnTouchListener(zmacknuti2);

        del.setOnTouchListener(zmacknuti3);
        c.setOnTouchListener(zmacknuti3);
        rovnase.setOnTouchListener(zmacknuti3);

    }

    public void nula(View v) {
        vstup.add("0");
        Vypis();
    }

    public void jedna(View v) {
        vstup.add("1");
        Vypis();
    }

    public void dva(View v) {
        vstup.add("2");
        Vypis();
    }

    public void tri(View v) {
        vstup.add("3");
        Vypis();
    }

    public void ctyri(View v) {
        vstup.add("4");
        Vypis();
    }

    public void pet(View v) {
        vstup.add("5");
        Vypis();
    }

    public void sest(View v) {
        vstup.add("6");
        Vypis();
    }

    public void sedm(View v) {
        vstup.add("7");
        Vypis();
    }

    public void osm(View v) {
        vstup.add("8");
        Vypis();
    }

    public void devet(View v) {
        vstup.add("9");
        Vypis();
    }

    public void carka(View v) {
        vstup.add(".");
        Vypis();
    }

    public void secti(View v) {
        vstup.add("+");
        Vypis();
    }

    public void odecti(View v) {
        vstup.add("-");
        Vypis();
    }

    public void vynasob(View v) {
        vstup.add("×");
        Vypis();
    }

    public void vydel(View v) {
        vstup.add("÷");
        Vypis();
    }

    public void zavorka1(View v) {
        vstup.add("(");
        Vypis();
    }

    public void zavorka2(View v) {
        vstup.add(")");
        Vypis();
    }

    //tento metoda vypise vstup do texView "maliPismena" a "cisloTxt"
    public void Vypis() {

        if (povysledek) {
            // After a result, a number key starts a new input holding only that key, while an
            // operator is appended to the result so the calculation continues. Every caller adds a
            // key first, so the list is not empty here.
            if (isNumeric(vstup.get(vstup.size() - 1))) {
                //ulozim si posledni zadane cislo
                String pam = vstup.get(vstup.size() - 1);
                vstup = new ArrayList<>();
                //pridam posledni zadane cislo
                vstup.add(pam);
            }
            povysledek = false;
            vysledek = "";
        }
        maliPismena.setText(ListToString(vstup));
        cisloTxt.setText(ListToString(vstup));
    }

    //tato metoda meni pridani nebo odstraneni znamenka -/+ k cislu
    public void ZmnenZnamenko(View v) {
        // ± signs a result too, so Vypis must not keep only its last digit as a new input.
        povysledek = false;
        //v for cyklu se pozice i vraci az na -1
        for (int i = vstup.size() - 1; i >= -1; i--) {
            //kdyz se dojde pred zacatek vstupu, i se rovna -1
            if (i > -1) {
                //dokud je na pozici i cislo, posouva se dal doleva
                if (!isNumeric(vstup.get(i))) {
                    // pokud se i nerovna index posledniho prvku vstupu
                    if (i < vstup.size() - 1) {

                        // Pripad kdyz se zmeni priklad -123 na +123
                        if (vstup.get(i).equals("-")) {
                            //negace
                            vstup.remove(i);
                            // Po zavolani metody se vrati vstup upraveny metodou
                            vstup = PridejDoListuZa(vstup, i - 1, '+');
                            // Removing at i and inserting after i - 1 puts the new sign at the
                            // same index. At index 0 nothing is inserted, since PridejDoListuZa
                            // never matches -1, so "-","5" becomes just "5".
                            break;
                        }
                        // Pripad kdyz se zmeni priklad +123 na -123
                        if (vstup.get(i).equals("+")) {
                            //negace
                            vstup.remove(i);
                            vstup = PridejDoListuZa(vstup, i - 1, '-');
                            break;

                        }

                        //Priapadvkdyz, ze uzivatel zada znamenko uz po zadani desitne carky nebo naposlednu misto
                        vstup = PridejDoListuZa(vstup, i, '-');
                        // Any other key before the number, such as "×" or "(", gets a "-" after
                        // it: "5","×","3" becomes "5","×","-","3", which RozdelPrikladDoListu
                        // reads as -1 × 3.
                        break;
                    }
                    // The last key is an operator, so there is no number to sign yet and the input
                    // stays unchanged.
                    break;

                }
            } else {
                // Reached only when every key back to the start belongs to the number, so "1","2"
                // becomes "-","1","2". An empty input becomes just "-".
                ArrayList<String> pam = new ArrayList<>();
                pam.add("-");
                for (int j = 0; j < vstup.size(); j++) {
                    pam.add(vstup.get(j));
                }
                vstup = pam;
            }
        }
        Vypis();
    }

    public ArrayList<String> PridejDoListuZa(ArrayList<String> list, int zaCo, char co) {
        // Builds a new list and leaves the argument unchanged. A zaCo below 0 or past the end
        // inserts nothing.
        ArrayList<String> vys = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            vys.add(list.get(i));
            if (i == zaCo) {
                vys.add(Character.toString(co));
            }
        }
        return vys;
    }

    //tato metoda spocita vysledek elementu ze vstupu
    public void vysledek(View v) {

            try{
                // ze vstupu vytvorim arrayList pro snadnou minipulace
                //nasledne tento arrayList zacyklim a rozdelim cisla na jednotliva cisla nebo desetinna cisla
                vysledek = Vypocet(InfixToPostfix(RozdelPrikladDoListu(vstup)));
                cisloTxt.setText(vysledek);
            }catch (RuntimeException rev){
            cisloTxt.setText("Error");
            // An error leaves the input empty instead of bringing back the previous result.
            vysledek = "";
        }
            // Runs after both success and error.
            maliPismena.setText(ListToString(vstup)+"=");
            vstup = new ArrayList<>();
            // The result is stored one character per element so it can be edited like typed keys:
            // "-2.5" becomes "-","2",".","5", and the leading "-" is later read as -1 ×.
            for (int i = 0; i < vysledek.length(); i++) {
                vstup.add(Character.toString(vysledek.charAt(i)));
            }
            povysledek= true;

    }



    //Tato metoda vraci ArrayList s prikladem rozdelenym na cisla a operatory (z "1","2","3" udela cislo "123")
    public ArrayList<String> RozdelPrikladDoListu(ArrayList<String> priklad) {
        ArrayList<String> out = new ArrayList<>();
        String cislo = "";
        String pam = "";
        for (int i = 0; i < priklad.size(); i++) {
            // Digits and "." are joined into one number string, e.g. "1","2",".","5" into "12.5".
            if (isNumeric(priklad.get(i)) && !priklad.get(i).equals("(") && !priklad.get(i).equals(")")) {
                cislo = cislo + priklad.get(i);
            } else {
                if (!cislo.equals("")) {
                    out.add(cislo);
                }
                if (priklad.get(i).equals("+") || priklad.get(i).equals("-")) {
                    //rozdelevac na unární nebo jednotkový
                    //pokud je zada +var nebo -var na zacatku vyrazu
                    if ((isNumeric(pam) || pam.equals(")")) && !pam.equals("")) {
                        //tady se nic nedeje
                        out.add(priklad.get(i));
                    } else {
                        if (priklad.get(i).equals("+")) {
                            out.add("1");
                            out.add("×");
                        } else if (priklad.get(i).equals("-")) {
                            out.add("-1");
                            out.add("×");
                        }
                    }
                } else {
                    //neco jineho jako (),×,÷
                    out.add(priklad.get(i));
                }
                // Reset so the next digits start a new number.
                cislo = "";

            }
            // pam is the raw previous key, not the joined number, so the sign test looks back
            // exactly one key.
            pam = priklad.get(i);
        }
        // The last number has no following operator to flush it.
        if (!cislo.equals("")) {
            out.add(cislo);
        }
        return out;
    }

    //prevod ArrayList String na String
    public String ListToString(ArrayList<String> list) {
        String vys = "";
        for (int i = 0; i < list.size(); i++) {
            vys = vys + list.get(i);
        }
        return vys;
    }


    //tato metoda vraci spocitani prikladu
    public String Vypocet(ArrayList<String> priklad) {
        LinkedList<String> zasob = new LinkedList<>();

        for (int i = 0; i < priklad.size(); i++) {
            if (isNumeric(priklad.get(i))) {
                zasob.push(priklad.get(i));
            } else {
                // The first pop is the right operand, so "7","2","-" gives 7 - 2 = 5, not 2 - 7.
                // Swapping these two pops breaks minus and divide.
                BigDecimal c2 = new BigDecimal(zasob.pop());
                BigDecimal c1 = new BigDecimal(zasob.pop());
                zasob.push(OperaceSDvemaCisli(priklad.get(i).charAt(0), c1, c2).toString());
            }
        }
        // The single remaining entry is the result. An empty expression makes this pop throw,
        // which shows as "Error".
        return zasob.pop();
    }


    //Tato metoda vraci spocitani dvou cisel podle zadaneho operatoru
    public BigDecimal OperaceSDvemaCisli(char operator, BigDecimal c1, BigDecimal c2) {
        BigDecimal vysledek = null;

        switch (operator) {
            case '+':
                vysledek = c1.add(c2);
                break;
            case '-':
                vysledek = c1.subtract(c2);
                break;
            case '×':
                vysledek = c1.multiply(c2);
                break;
            case '÷':
                // Quotients keep exactly 5 decimal places, rounded half up: 2 ÷ 3 gives 0.66667
                // and 1 ÷ 4 gives 0.25000. Dividing by zero throws ArithmeticException, which
                // vysledek shows as "Error". Any other operator leaves null, and the toString in
                // Vypocet then throws.
                vysledek = c1.divide(c2, 5, RoundingMode.HALF_UP);
                break;

        }
        return vysledek;
    }

    //tato metoda prevede priklad z infixoveho zapisu na postfixovy
    public ArrayList<String> InfixToPostfix(ArrayList<String> priklad) {

        // zasob and list are fields so AkceSOperatorama and VysypStakNaArrayList can share them.
        // They are recreated on every conversion.
        zasob = new Stack<>();
        list = new ArrayList<>();

        for (int i = 0; i < priklad.size(); i++) {
            //je to cislo nebo operandy
            if (isNumeric(priklad.get(i))) {
                //preda to do listu
                list.add(priklad.get(i));
            } else {
                //zkontroluju zda tam je zavorka nebo priorita operatoru jako * a /
                AkceSOperatorama(priklad.get(i).charAt(0));
            }
        }
        // The size is read once because each pop shrinks the stack. The remaining operators go out
        // top first.
        for (int i = 0, delka = zasob.size(); i < delka; i++) {
            list.add(zasob.pop());
        }

        return list;
    }


    //tato metoda dela akce z operandama +-*/ a zavorkama
    public void AkceSOperatorama(char operator) {
        //pokud je to zavorka right ")"
        if (operator == ')') {
            VysypStakNaArrayList();
        } else {
            //kontrola zda je neco na stacku a to neco neni zavorka left "("
            if (!zasob.empty() && !zasob.peek().equals("(") && operator != '(') {
                //podle aktualni operandu je urcena jeho priorita
                if (getPriorita(operator) > getPriorita(zasob.peek().charAt(0))) {
                    //vlozeni operatoru s vysi prioritou(druhou) na zasoobnik
                    zasob.push(Character.toString(operator));
                } else if (getPriorita(operator) == getPriorita(zasob.peek().charAt(0))) {
                    //vyndam co je na zasobniku (uz zde zustav jenom zavorka a operatory s nize prioritou)
                    list.add(zasob.pop());
                    zasob.push(Character.toString(operator));
                } else if (getPriorita(operator) < getPriorita(zasob.peek().charAt(0))) {
                    // A lower priority pops the top and tries again against the new top, so in
                    // 2×3+1 the "×" goes out before "+" is pushed.
                    list.add(zasob.pop());
                    AkceSOperatorama(operator);
                }
            } else {
                zasob.push(Character.toString(operator));
            }
        }

    }

    //metoda vysypede zastobnik dokud narazi na zavorkku "("
    public void VysypStakNaArrayList() {
        while (true) {
            // With no "(" on the stack, pop throws EmptyStackException once the stack runs out,
            // and vysledek shows "Error".
            char horni = zasob.pop().charAt(0);
            if (horni == '(') {
                break;
            } else {
                list.add(Character.toString(horni));

            }
        }
    }

    //tato metoda vrati prioritu operatoru (vyssi priorita dela operatoru *,/ a nizsi priorita +,-)
    public int getPriorita(char cislo) {

        // "(" and any other character get 0, below every operator.
        switch (cislo) {
            case '×':
                return 2;
            case '÷':
                return 2;
            case '+':
                return 1;
            case '-':
                return 1;
            default:
                return 0;
        }
    }

    //tato metoda vrati zda retezec obsahuje jen cislice, tecku(.) a znamenka +,- (samotne znamenko neni cislo)
    public boolean isNumeric(String str) {
        //retezec nesmi byt prazdny ani to nesmi byt samotne znamenko + nebo -
        if (!str.equals("")) {
            // A lone "+" or "-" is an operator, but a longer string with signs counts as a number,
            // so "-1" from RozdelPrikladDoListu passes while "-" does not. "(" and ")" fail here.
            if (str.length() >= 2 || !(str.charAt(0) == '+' || str.charAt(0) == '-')) {
                for (int i = 0; i < str.length(); i++) {
                    if (!(str.charAt(i) == '0' || str.charAt(i) == '1' || str.charAt(i) == '2' || str.charAt(i) == '3' || str.charAt(i) == '4' || str.charAt(i) == '5' || str.charAt(i) == '6' || str.charAt(i) == '7' || str.charAt(i) == '8' || str.charAt(i) == '9' || str.charAt(i) == '.' || str.charAt(i) == '+' || str.charAt(i) == '-')) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    //tato metoda smaze vstup, malipisma a cisltxt na nulu
    public void SmazVse(View v) {
        vstup = new ArrayList<>();
        maliPismena.setText("0");
        cisloTxt.setText("0");
    }

    //tato metoda smaze posledni element ze vstupu
    public void VymazPosledni(View v) {
        // DEL edits a result too, so Vypis must not keep only its last key as a new input.
        povysledek = false;
        // With one key or none left, the display returns to the starting "0".
        if (vstup.size() > 1) {
            ArrayList<String> pam = new ArrayList<>();
            for (int i = 0; i < vstup.size() - 1; i++) {
                pam.add(vstup.get(i));
            }
            vstup = pam;
            Vypis();
        } else {
            vstup = new ArrayList<>();
            maliPismena.setText("0");
            cisloTxt.setText("0");
        }
    }


}
