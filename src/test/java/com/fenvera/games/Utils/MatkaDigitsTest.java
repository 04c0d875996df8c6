/*
 * Checks the MatkaDigits tables against rules computed here instead of against copied lists:
 * pannas are three-digit strings grouped by digit sum mod 10, jodis are the two-digit strings
 * 00..99 split into families, and the app's string-array resources must agree with the tables. The
 * helpers sum, distinct, inPannaOrder and mod5 derive each property from the strings themselves.
 * The two set overloads turn lists and arrays into sets, so checks ignore order wherever the
 * tables do not fix it; every coverage check pairs a size with a set equality to catch both
 * duplicates and gaps.
 */
package com.fenvera.games.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.fenvera.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The digit tables the bid screens expand and validate bids against. */
@RunWith(RobolectricTestRunner.class)
public class MatkaDigitsTest {

    /**
     * Adds digit values, e.g. "128" gives 1 + 2 + 8 = 11, which puts it in group 11 % 10 = 1.
     */
    private static int sum(String p) {
        int s = 0;
        for (char c : p.toCharArray()) s += c - '0';
        return s;
    }

    /**
     * split("") yields one-character strings, so "112" gives {"1", "2"}, size 2; a single panna
     * needs 3, a double panna 2.
     */
    private static int distinct(String p) {
        return new HashSet<>(Arrays.asList(p.split(""))).size();
    }

    /** Pannas are written with digits rising, 0 counting as 10 (so 0 comes last). */
    private static boolean inPannaOrder(String p) {
        // prev starts at 0 so any first digit passes; "120" reads 1, 2, 10 and passes, while "012"
        // reads 10, 1 and fails.
        int prev = 0;
        for (char c : p.toCharArray()) {
            int v = c == '0' ? 10 : c - '0';
            if (v < prev) return false;
            prev = v;
        }
        return true;
    }

    private static Set<String> set(List<String> l) {
        return new HashSet<>(l);
    }

    private static Set<String> set(String... a) {
        return new HashSet<>(Arrays.asList(a));
    }

    /** The digits 0-9 each shifted by 5: 1 pairs with 6, 5 with 0. */
    private static String mod5(String p) {
        // Each digit is taken mod 5 and the digits are sorted, so "128" becomes "123" and "678"
        // becomes "123" too: pannas equal under this map differ only by ±5 per digit and by order.
        char[] c = p.toCharArray();
        for (int i = 0; i < c.length; i++) c[i] = (char) ('0' + (c[i] - '0') % 5);
        Arrays.sort(c);
        return new String(c);
    }

    @Test
    public void pannaGroupsHoldEveryPannaOnceUnderItsDigitSum() {
        // Both tables are indexed by digit sum mod 10, one group per final digit.
        assertEquals(10, MatkaDigits.SP_BY_DIGIT.length);
        assertEquals(10, MatkaDigits.DP_BY_DIGIT.length);
        for (int d = 0; d < 10; d++) {
            // 12 single pannas per group × 10 groups = 120, 9 double pannas × 10 = 90, plus 10
            // triples = 220, the totals checked below.
            assertEquals("SP group " + d, 12, MatkaDigits.SP_BY_DIGIT[d].length);
            for (String p : MatkaDigits.SP_BY_DIGIT[d]) {
                assertEquals(p, d, sum(p) % 10);
                assertEquals(p, 3, distinct(p));
                assertTrue(p, inPannaOrder(p));
            }
            assertEquals("DP group " + d, 9, MatkaDigits.DP_BY_DIGIT[d].length);
            for (String p : MatkaDigits.DP_BY_DIGIT[d]) {
                assertEquals(p, d, sum(p) % 10);
                assertEquals(p, 2, distinct(p));
                assertTrue(p, inPannaOrder(p));
            }
            // TRIPLE_PANNA is indexed by the repeated digit itself, e.g. index 7 holds "777" even
            // though its sum 21 ends in 1.
            assertEquals(String.valueOf(d).repeat(3), MatkaDigits.TRIPLE_PANNA[d]);
        }
        assertEquals(10, MatkaDigits.TRIPLE_PANNA.length);
        // 120 distinct single pannas and 90 double pannas exist; every one must be in a table
        assertEquals(120, set(MatkaDigits.getAllSP()).size());
        assertEquals(90, set(MatkaDigits.getAllDP()).size());
        assertEquals(220, set(MatkaDigits.getAllPanna()).size());

        // the grids list each group under its own header
        for (List<String[]> rows : Arrays.asList(MatkaDigits.getSPGrouped(), MatkaDigits.getDPGrouped())) {
            int headers = 0;
            for (String[] r : rows) {
                if (r[0].equals("H")) headers++;
                else assertEquals(r[1], sum(r[1]) % 10, Integer.parseInt(r[2]));
            }
            // Exactly one header per group, ten per grid.
            assertEquals(10, headers);
        }
    }

    @Test
    public void jodiFamiliesAndRedJodisCoverAllHundredJodisOnce() {
        List<String> all = Arrays.asList(MatkaDigits.getAllJodi());
        assertEquals(100, all.size());
        // getAllJodi must be ordered: position i holds i written with two digits.
        for (int i = 0; i < 100; i++) assertEquals(String.format("%02d", i), all.get(i));

        assertEquals(10, MatkaDigits.JODI_FAMILY.length);
        assertEquals(10, MatkaDigits.JODI_FAMILY_NAMES.length);
        List<String> seen = new ArrayList<>();
        for (int f = 0; f < 10; f++) {
            String[] fam = MatkaDigits.JODI_FAMILY[f];
            // A family's label, with " Family" removed, is itself one of its jodis.
            String name = MatkaDigits.JODI_FAMILY_NAMES[f].replace(" Family", "");
            assertEquals(8, set(fam).size());
            assertTrue(name, Arrays.asList(fam).contains(name));
            // a family is its name's digits each taken as itself or +5, in both orders
            Set<String> expected = new HashSet<>(MatkaDigits.getRedMirrorFamily(name));
            expected.addAll(MatkaDigits.getRedMirrorFamily(new StringBuilder(name).reverse().toString()));
            assertEquals(name, expected, set(fam));
            // getJodiFamily maps any member back to its family's index.
            for (String j : fam) assertEquals(j, f, MatkaDigits.getJodiFamily(j));
            seen.addAll(Arrays.asList(fam));
        }
        // A one-digit string, a red jodi and null all give -1 rather than a family or an
        // exception.
        assertEquals(-1, MatkaDigits.getJodiFamily("6"));
        assertEquals(-1, MatkaDigits.getJodiFamily("05"));
        assertEquals(-1, MatkaDigits.getJodiFamily(null));

        // red jodis: half (digits 5 apart) group 0, full (same digit) group 1
        for (String j : MatkaDigits.RED_HALF) {
            assertEquals(5, Math.abs(j.charAt(0) - j.charAt(1)));
            assertEquals(0, MatkaDigits.getRedJodiFamily(j));
        }
        for (String j : MatkaDigits.RED_FULL) {
            assertEquals(j.charAt(0), j.charAt(1));
            assertEquals(1, MatkaDigits.getRedJodiFamily(j));
        }
        assertEquals(-1, MatkaDigits.getRedJodiFamily("12"));
        assertEquals(set(MatkaDigits.RED_HALF), set(MatkaDigits.getRedJodiGroup(0)));
        assertEquals(set(MatkaDigits.RED_FULL), set(MatkaDigits.getRedJodiGroup(1)));
        // Group indexes other than 0 and 1 give an empty array.
        assertEquals(0, MatkaDigits.getRedJodiGroup(2).length);
        // 10 half plus 10 full, 20 distinct jodis.
        assertEquals(20, set(MatkaDigits.getAllRedJodi()).size());

        seen.addAll(MatkaDigits.getAllRedJodi());
        // 10 families × 8 = 80, plus 20 red = 100; with the set equality this means every jodi
        // appears exactly once.
        assertEquals(100, seen.size());
        assertEquals(set(all), set(seen));
    }

    @Test
    public void motorHelpersExpandTheChosenLabel() {
        // red family spinner labels 00..44 expand to their +5 mirrors
        assertEquals(Arrays.asList("16", "61", "11", "66"), MatkaDigits.getRedMirrorFamily("16"));
        assertEquals(set("00", "55", "05", "50"), set(MatkaDigits.getRedMirrorFamily("00")));
        assertEquals(set("44", "99", "49", "94"), set(MatkaDigits.getRedMirrorFamily("44")));
        // Input that is not two digits, or null, gives an empty list.
        assertEquals(0, MatkaDigits.getRedMirrorFamily("5").size());
        assertEquals(0, MatkaDigits.getRedMirrorFamily(null).size());

        // cycle patti: pannas holding both digits, or the one digit at least twice
        assertEquals(set("123", "124", "125", "126", "127", "128", "129", "120", "112", "122"),
                set(MatkaDigits.getCyclePattiForPair("12")));
        // For a repeated digit, every panna holding that digit at least twice: ten for "11".
        assertEquals(set("110", "112", "113", "114", "115", "116", "117", "118", "119", "111"),
                set(MatkaDigits.getCyclePattiForPair("11")));
        List<String> zeros = MatkaDigits.getCyclePattiForPair("00");
        // No duplicates, and with zero written last the members read like 100 … 900 and 000.
        assertEquals(set(zeros).size(), zeros.size());
        assertTrue(zeros.containsAll(Arrays.asList("100", "900", "000")));
        assertEquals(10, zeros.size());
        assertEquals(0, MatkaDigits.getCyclePattiForPair("1").size());

        // panna families: names match tables, members are the name's digits +/-5, all 220 once
        assertEquals(35, MatkaDigits.PANNA_FAMILY.length);
        assertEquals(35, MatkaDigits.PANNA_FAMILY_NAMES.length);
        List<String> members = new ArrayList<>();
        for (int f = 0; f < 35; f++) {
            String name = MatkaDigits.PANNA_FAMILY_NAMES[f].replace(" Family", "");
            assertTrue(name, Arrays.asList(MatkaDigits.PANNA_FAMILY[f]).contains(name));
            for (String p : MatkaDigits.PANNA_FAMILY[f]) {
                // For a label such as "128" every member must also reduce to "123".
                assertEquals(name + " " + p, mod5(name), mod5(p));
                members.add(p);
            }
        }
        // 220 members with the set equality below means every panna lies in exactly one family.
        assertEquals(220, members.size());
        assertEquals(set(MatkaDigits.getAllPanna()), set(members));
    }

    @Test
    public void resourceArraysAgreeWithTheDigitTables() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> sp = Arrays.asList(res.getStringArray(R.array.list_single_patti));
        List<String> dp = Arrays.asList(res.getStringArray(R.array.list_double_patti));
        List<String> tp = Arrays.asList(res.getStringArray(R.array.list_triple_patti));
        List<String> all = Arrays.asList(res.getStringArray(R.array.list_panna_complete));
        assertEquals(120, sp.size());
        // Single and double patti are compared as sets, so their resource order is free; triples,
        // jodis and starline digits below are compared as lists and must match in order.
        assertEquals(set(MatkaDigits.getAllSP()), set(sp));
        assertEquals(90, dp.size());
        assertEquals(set(MatkaDigits.getAllDP()), set(dp));
        assertEquals(Arrays.asList(MatkaDigits.TRIPLE_PANNA), tp);
        assertEquals(220, all.size());
        assertEquals(set(MatkaDigits.getAllPanna()), set(all));
        assertEquals(Arrays.asList(MatkaDigits.getAllJodi()),
                Arrays.asList(res.getStringArray(R.array.list_jodi)));
        assertEquals(Arrays.asList(MatkaDigits.SINGLE_DIGIT),
                Arrays.asList(res.getStringArray(R.array.list_starline_digit)));

        // group jodi: 10 jodi families then the 5 red families 00..44, together 00..99 once
        int[] ids = {R.array.list_jodi_1, R.array.list_jodi_2, R.array.list_jodi_3, R.array.list_jodi_4,
                R.array.list_jodi_5, R.array.list_jodi_6, R.array.list_jodi_7, R.array.list_jodi_8,
                R.array.list_jodi_9, R.array.list_jodi_10, R.array.list_jodi_11, R.array.list_jodi_12,
                R.array.list_jodi_13, R.array.list_jodi_14, R.array.list_jodi_15};
        List<String> seen = new ArrayList<>();
        for (int k = 0; k < 15; k++) {
            List<String> fam = Arrays.asList(res.getStringArray(ids[k]));
            // Arrays 1–10 follow JODI_FAMILY in order; 11–15 are red families labelled by k − 10
            // doubled, so k = 12 gives "22": 22, 77, 27, 72.
            Set<String> expected = k < 10 ? set(MatkaDigits.JODI_FAMILY[k])
                    : set(MatkaDigits.getRedMirrorFamily(String.valueOf(k - 10).repeat(2)));
            assertEquals("list_jodi_" + (k + 1), expected, set(fam));
            seen.addAll(fam);
        }
        // 10 × 8 + 5 × 4 = 100, and the set equality shows none missing or repeated.
        assertEquals(100, seen.size());
        assertEquals(set(MatkaDigits.getAllJodi()), set(seen));
    }
}
