package com.fenvera.games.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Matka digit tables — Jodi Digit (00-99), SP Digit (pannas by digit group),
 * DP Digit (pannas by digit group), Single Digit (0-9), Jodi Family (80 jodis
 * in 10 families), Red Jodi, Cycle Patti and Panna Family.
 */
public class MatkaDigits {

    // ── SINGLE DIGITS ───────────────────────────────────────────────────────

    public static final String[] SINGLE_DIGIT = {
            "0","1","2","3","4","5","6","7","8","9"
    };

    // ── SP PANNAS GROUPED BY LAST DIGIT OF THEIR DIGIT SUM ──────────────────

    public static final String[][] SP_BY_DIGIT = {
            { "127","136","145","190","235","280","370","389","460","479","569","578" }, // 0
            { "128","137","146","236","245","290","380","470","489","560","579","678" }, // 1
            { "129","138","147","156","237","246","345","390","480","570","589","679" }, // 2
            { "120","139","148","157","238","247","256","346","490","580","670","689" }, // 3
            { "130","149","158","167","239","248","257","347","356","590","680","789" }, // 4
            { "140","159","168","230","249","258","267","348","357","456","690","780" }, // 5
            { "123","150","169","178","240","259","268","349","358","367","457","790" }, // 6
            { "124","160","278","179","250","269","340","359","368","458","467","890" }, // 7
            { "125","134","170","189","260","279","350","369","468","378","459","567" }, // 8
            { "126","135","180","234","270","289","360","379","450","469","478","568" }, // 9
    };

    // ── DP PANNAS GROUPED BY LAST DIGIT OF THEIR DIGIT SUM ──────────────────

    public static final String[][] DP_BY_DIGIT = {
            { "118","226","244","299","334","488","550","668","677" }, // 0
            { "100","119","155","227","335","344","399","588","669" }, // 1
            { "110","200","228","255","336","499","660","688","778" }, // 2
            { "166","229","300","337","355","445","599","779","788" }, // 3
            { "112","220","266","338","400","446","455","699","770" }, // 4
            { "113","122","177","339","366","447","500","799","889" }, // 5
            { "600","114","277","330","448","466","556","880","899" }, // 6
            { "115","133","188","223","377","449","557","566","700" }, // 7
            { "116","224","233","288","440","477","558","800","990" }, // 8
            { "117","144","199","225","388","559","577","667","900" }, // 9
    };

    // ── TRIPLE PANNAS ───────────────────────────────────────────────────────

    public static final String[] TRIPLE_PANNA = {
            "000","111","222","333","444","555","666","777","888","999"
    };

    // ── JODI DIGIT (00-99) ──────────────────────────────────────────────────

    public static String[] getAllJodi() {
        String[] jodi = new String[100];
        for (int i = 0; i < 100; i++) {
            // %02d zero-pads, so index i holds its own value; for example, 7 becomes "07" at index
            // 7.
            jodi[i] = String.format("%02d", i);
        }
        return jodi;
    }

    // ── FLAT HELPERS ────────────────────────────────────────────────────────

    public static List<String> getAllSP() {
        List<String> all = new ArrayList<>();
        // Groups are appended in digit order 0-9, each in its table order.
        for (String[] group : SP_BY_DIGIT) all.addAll(Arrays.asList(group));
        return all;
    }

    public static List<String> getAllDP() {
        List<String> all = new ArrayList<>();
        // Groups are appended in digit order 0-9, each in its table order.
        for (String[] group : DP_BY_DIGIT) all.addAll(Arrays.asList(group));
        return all;
    }

    public static List<String> getAllPanna() {
        List<String> all = new ArrayList<>();
        // SP, DP and triples are concatenated in that order and nothing is deduplicated.
        all.addAll(getAllSP());
        all.addAll(getAllDP());
        all.addAll(Arrays.asList(TRIPLE_PANNA));
        return all;
    }

    /**
     * SP Digit grouped by digit — [type, value, digit]
     * type: "I"=item, "H"=header
     */
    public static List<String[]> getSPGrouped() {
        List<String[]> items = new ArrayList<>();
        for (int d = 0; d < 10; d++) {
            // Each digit emits one "H" row before its "I" rows. Every row carries the digit as a
            // string in slot 2, so an item maps back to its header.
            items.add(new String[]{"H", "Digit " + d, String.valueOf(d)});
            for (String p : SP_BY_DIGIT[d]) {
                items.add(new String[]{"I", p, String.valueOf(d)});
            }
        }
        return items;
    }

    /**
     * DP Digit grouped by digit — [type, value, digit]
     */
    public static List<String[]> getDPGrouped() {
        List<String[]> items = new ArrayList<>();
        for (int d = 0; d < 10; d++) {
            // Same row layout as getSPGrouped, built from DP_BY_DIGIT.
            items.add(new String[]{"H", "Digit " + d, String.valueOf(d)});
            for (String p : DP_BY_DIGIT[d]) {
                items.add(new String[]{"I", p, String.valueOf(d)});
            }
        }
        return items;
    }

    // ── JODI FAMILY (80 JODIS IN 10 FAMILIES) ───────────────────────────────

    /**
     * Jodi Family names.
     */
    public static final String[] JODI_FAMILY_NAMES = {
            "12 Family",    // 0
            "13 Family",    // 1
            "14 Family",    // 2
            "15 Family",    // 3
            "23 Family",    // 4
            "24 Family",    // 5
            "25 Family",    // 6
            "34 Family",    // 7
            "35 Family",    // 8
            "45 Family",    // 9
    };

    /**
     * Jodi Family — 10 families of 8 jodis each.
     */
    public static final String[][] JODI_FAMILY = {
            // Family 0 = 12 Family
            { "12", "17", "21", "26", "62", "67", "71", "76" },

            // Family 1 = 13 Family
            { "13", "18", "31", "36", "63", "68", "81", "86" },

            // Family 2 = 14 Family
            { "14", "19", "41", "46", "64", "69", "91", "96" },

            // Family 3 = 15 Family
            { "01", "06", "10", "15", "51", "56", "60", "65" },

            // Family 4 = 23 Family
            { "23", "28", "32", "37", "73", "78", "82", "87" },

            // Family 5 = 24 Family
            { "24", "29", "42", "47", "74", "79", "92", "97" },

            // Family 6 = 25 Family
            { "02", "07", "20", "25", "52", "57", "70", "75" },

            // Family 7 = 34 Family
            { "34", "39", "43", "48", "84", "89", "93", "98" },

            // Family 8 = 35 Family
            { "03", "08", "30", "35", "53", "58", "80", "85" },

            // Family 9 = 45 Family
            { "04", "09", "40", "45", "54", "59", "90", "95" },
    };

    /**
     * Get Jodi Family grouped — [type, jodi, family_index]
     * type: "I"=item, "H"=header
     * family_index: 0-9
     */
    public static List<String[]> getJodiFamilyGrouped() {
        List<String[]> items = new ArrayList<>();
        for (int i = 0; i < JODI_FAMILY.length; i++) {
            // Names are indexed in step with JODI_FAMILY, so both arrays must keep the same length
            // and order.
            items.add(new String[]{"H", JODI_FAMILY_NAMES[i], String.valueOf(i)});
            for (String j : JODI_FAMILY[i]) {
                items.add(new String[]{"I", j, String.valueOf(i)});
            }
        }
        return items;
    }

    /**
     * Get Jodi Family index for a given jodi, or -1 if not found.
     */
    public static int getJodiFamily(String jodi) {
        for (int i = 0; i < JODI_FAMILY.length; i++) {
            for (String j : JODI_FAMILY[i]) {
                // Exact string match, so only the two-character zero-padded form ("06", not "6")
                // is found. Null never matches and yields -1, and the first family that holds the
                // jodi wins.
                if (j.equals(jodi)) return i;
            }
        }
        return -1;
    }

    // ── CYCLE/PATTI (SP + DP) ───────────────────────────────────────────────

    /**
     * Cycle/Patti = SP Digit + DP Digit combined.
     * Returns grouped by digit — [type, value, digit]
     */
    public static List<String[]> getCyclePattiGrouped() {
        List<String[]> items = new ArrayList<>();
        // One header per digit covers both tables, with SP items first and then DP; triples are
        // not included.
        for (int d = 0; d < 10; d++) {
            items.add(new String[]{"H", "Digit " + d, String.valueOf(d)});

            // SP section
            for (String p : SP_BY_DIGIT[d]) {
                items.add(new String[]{"I", p, String.valueOf(d)});
            }
            // DP section
            for (String p : DP_BY_DIGIT[d]) {
                items.add(new String[]{"I", p, String.valueOf(d)});
            }
        }
        return items;
    }

    // ── RED JODI / RED JODI FAMILY ──────────────────────────────────────────
    //
    //   Group index 0 → Half Red Jodi   (digits differ by 5)
    //   Group index 1 → Full Red Jodi   (both digits the same)

    /**
     * Half Red Jodis — 10 entries whose digits differ by 5.
     */
    public static final String[] RED_HALF = {
            "05", "16", "27", "38", "49", "50", "61", "72", "83", "94"
    };

    /**
     * Full Red Jodis — 10 entries with the same digit twice.
     */
    public static final String[] RED_FULL = {
            "00", "11", "22", "33", "44", "55", "66", "77", "88", "99"
    };

    /**
     * Returns all 20 red jodis, sorted.
     */
    public static String[] getAllRedJodiArray() {
        // Exactly 10 entries are copied from each table. arraycopy throws
        // IndexOutOfBoundsException if a table holds fewer, and entries past the tenth are left
        // out.
        String[] all = new String[20];
        System.arraycopy(RED_FULL, 0, all, 0, 10);
        System.arraycopy(RED_HALF, 0, all, 10, 10);
        // Two-character strings sort in the same order as their numeric values, so the result runs
        // 00, 05, 11, 16, and so on.
        Arrays.sort(all);
        return all;
    }

    /**
     * Returns the jodi together with its +5 mirrors: both digits shifted,
     * only the second shifted and only the first shifted (duplicates skipped).
     * Returns an empty list unless the jodi has exactly 2 characters.
     */
    public static List<String> getRedMirrorFamily(String jodi) {
        List<String> family = new ArrayList<>();
        // Null or any length other than 2 returns an empty list before any character is read.
        if (jodi == null || jodi.length() != 2) return family;
        int a = Character.getNumericValue(jodi.charAt(0));
        int b = Character.getNumericValue(jodi.charAt(1));
        // Adding 5 modulo 10 pairs each digit with its mirror, e.g. 3 with 8 and 7 with 2, and 9
        // wraps to 4.
        int a5 = (a + 5) % 10;
        int b5 = (b + 5) % 10;
        String j1 = String.format("%d%d", a, b);
        String j2 = String.format("%d%d", a5, b5);
        String j3 = String.format("%d%d", a, b5);
        String j4 = String.format("%d%d", a5, b);
        // The input jodi always comes first, then both digits shifted, then only the second, then
        // only the first; for "16" that gives 16, 61, 11, 66.
        family.add(j1);
        if (!family.contains(j2)) family.add(j2);
        if (!family.contains(j3)) family.add(j3);
        if (!family.contains(j4)) family.add(j4);
        return family;
    }

    /**
     * Returns all 20 Red Jodis grouped into two families:
     *   Group 0 → 10 Half Red Jodis
     *   Group 1 → 10 Full Red Jodis
     * Returns grouped list: each item is [type, value, group].
     */
    public static List<String[]> getRedJodiGrouped() {
        // Group 0 (half) is emitted before group 1 (full), matching the codes from
        // getRedJodiFamily.
        List<String[]> items = new ArrayList<>();
        // Group 0: HALF RED
        items.add(new String[]{"H", "HALF RED", "0"});
        for (String p : RED_HALF) items.add(new String[]{"I", p, "0"});
        // Group 1: FULL RED
        items.add(new String[]{"H", "FULL RED", "1"});
        for (String p : RED_FULL) items.add(new String[]{"I", p, "1"});
        return items;
    }

    /**
     * Gets the group (0 or 1) a given Red Jodi belongs to, or -1.
     */
    public static int getRedJodiFamily(String jodi) {
        for (int i = 0; i < RED_HALF.length; i++) {
            // Half red is checked before full red. Null or an unlisted string yields -1.
            if (RED_HALF[i].equals(jodi)) return 0;
        }
        for (int i = 0; i < RED_FULL.length; i++) {
            if (RED_FULL[i].equals(jodi)) return 1;
        }
        return -1;
    }

    /**
     * Returns the flat list of all 20 red jodis (no group info).
     */
    public static List<String> getAllRedJodi() {
        List<String> all = new ArrayList<>();
        // Half entries come first here, unlike the sorted array from getAllRedJodiArray.
        all.addAll(Arrays.asList(RED_HALF));
        all.addAll(Arrays.asList(RED_FULL));
        return all;
    }

    /**
     * Returns the 10 red jodis of the given group index, or an empty array.
     */
    public static String[] getRedJodiGroup(int family) {
        // The public arrays themselves are returned, not copies, so writing into them changes the
        // tables for every caller; any other index gets a new empty array.
        if (family == 0) return RED_HALF;
        if (family == 1) return RED_FULL;
        return new String[0];
    }

    // ── Cycle Patti for Pair (SP/DP/Triple) ──────────────────────────────────

    /**
     * Returns the pannas (SP, DP and triple) that contain both digits of the
     * given pair. For a pair with the same digit twice (e.g. "00"), returns the
     * pannas in which that digit appears at least twice.
     * @param pair A 2-character pair string.
     * @return list of matching panna strings
     */
    public static List<String> getCyclePattiForPair(String pair) {
        List<String> result = new ArrayList<>();
        // Null or a wrong length returns an empty list; the two characters are compared as they
        // are, not parsed as numbers.
        if (pair == null || pair.length() != 2) return result;

        char d1 = pair.charAt(0);
        char d2 = pair.charAt(1);

        // The search runs over SP, then DP, then triples, and the result keeps that order.
        List<String> allPannas = new ArrayList<>();
        for (String[] g : SP_BY_DIGIT) for (String p : g) allPannas.add(p);
        for (String[] g : DP_BY_DIGIT) for (String p : g) allPannas.add(p);
        for (String p : TRIPLE_PANNA) allPannas.add(p);

        for (String p : allPannas) {
            // For a doubled pair the digit must occur at least twice, so "11" matches 112 and the
            // triple 111 but not 123.
            if (d1 == d2) {
                // Same digit twice: look for that digit repeated anywhere
                int count = 0;
                for (char c : p.toCharArray()) if (c == d1) count++;
                // The contains check keeps each panna at most once in the result.
                if (count >= 2 && !result.contains(p)) result.add(p);
            } else if (p.indexOf(d1) >= 0 && p.indexOf(d2) >= 0) {
                if (!result.contains(p)) result.add(p);
            }
        }
        return result;
    }

    // ── Panna Family ────────────────────────────────────────────────────────

    /**
     * Panna Family names, one per entry of PANNA_FAMILY.
     */
    public static final String[] PANNA_FAMILY_NAMES = {
            "111 Family",
            "112 Family",
            "113 Family",
            "114 Family",
            "115 Family",
            "122 Family",
            "123 Family",
            "124 Family",
            "125 Family",
            "133 Family",
            "134 Family",
            "135 Family",
            "144 Family",
            "145 Family",
            "155 Family",
            "222 Family",
            "223 Family",
            "224 Family",
            "225 Family",
            "233 Family",
            "234 Family",
            "235 Family",
            "244 Family",
            "245 Family",
            "255 Family",
            "333 Family",
            "334 Family",
            "335 Family",
            "344 Family",
            "345 Family",
            "355 Family",
            "444 Family",
            "445 Family",
            "455 Family",
            "555 Family",
    };

    /**
     * All 35 Panna Families. Each family is a list of panna strings.
     */
    public static final String[][] PANNA_FAMILY = {
            // Family 0: 111 Family
            { "111","116","166","666" },
            // Family 1: 112 Family
            { "112","117","126","167","266","667" },
            // Family 2: 113 Family
            { "113","118","136","168","366","668" },
            // Family 3: 114 Family
            { "114","119","146","169","466","669" },
            // Family 4: 115 Family
            { "110","115","156","160","566","660" },
            // Family 5: 122 Family
            { "122","127","177","226","267","677" },
            // Family 6: 123 Family
            { "123","128","137","178","236","268","367","678" },
            // Family 7: 124 Family
            { "124","129","147","179","246","269","467","679" },
            // Family 8: 125 Family
            { "120","125","157","170","256","260","567","670" },
            // Family 9: 133 Family
            { "133","138","188","336","368","688" },
            // Family 10: 134 Family
            { "134","139","148","189","346","369","468","689" },
            // Family 11: 135 Family
            { "130","135","158","180","356","360","568","680" },
            // Family 12: 144 Family
            { "144","149","199","446","469","699" },
            // Family 13: 145 Family
            { "140","145","159","190","456","460","569","690" },
            // Family 14: 155 Family
            { "100","150","155","556","560","600" },
            // Family 15: 222 Family
            { "222","227","277","777" },
            // Family 16: 223 Family
            { "223","228","237","278","377","778" },
            // Family 17: 224 Family
            { "224","229","247","279","477","779" },
            // Family 18: 225 Family
            { "220","225","257","270","577","770" },
            // Family 19: 233 Family
            { "233","238","288","337","378","788" },
            // Family 20: 234 Family
            { "234","239","248","289","347","379","478","789" },
            // Family 21: 235 Family
            { "230","235","258","280","357","370","578","780" },
            // Family 22: 244 Family
            { "244","249","299","447","479","799" },
            // Family 23: 245 Family
            { "240","245","259","290","457","470","579","790" },
            // Family 24: 255 Family
            { "200","250","255","557","570","700" },
            // Family 25: 333 Family
            { "333","338","388","888" },
            // Family 26: 334 Family
            { "334","339","348","389","488","889" },
            // Family 27: 335 Family
            { "330","335","358","380","588","880" },
            // Family 28: 344 Family
            { "344","349","399","448","489","899" },
            // Family 29: 345 Family
            { "340","345","359","390","458","480","589","890" },
            // Family 30: 355 Family
            { "300","350","355","558","580","800" },
            // Family 31: 444 Family
            { "444","449","499","999" },
            // Family 32: 445 Family
            { "440","445","459","490","599","990" },
            // Family 33: 455 Family
            { "400","450","455","559","590","900" },
            // Family 34: 555 Family
            { "000","500","550","555" },
    };

    /**
     * Get Panna Family grouped — [type, panna, family_index]
     * type: "I"=item, "H"=header
     */
    public static List<String[]> getPannaFamilyGrouped() {
        List<String[]> items = new ArrayList<>();
        for (int i = 0; i < PANNA_FAMILY.length; i++) {
            // Names are indexed in step with PANNA_FAMILY, so both arrays must keep the same
            // length and order.
            items.add(new String[]{"H", PANNA_FAMILY_NAMES[i], String.valueOf(i)});
            for (String p : PANNA_FAMILY[i]) {
                items.add(new String[]{"I", p, String.valueOf(i)});
            }
        }
        return items;
    }
}
