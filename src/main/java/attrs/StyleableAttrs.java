/*
 * Holds 27 public constant int arrays of fixed numeric values; this class has no code that reads
 * them. Each array is strictly ascending, so no array holds the same value twice, although several
 * values recur across arrays. Inserting or removing a value shifts the index of every later entry,
 * so anything that reads an entry by position would then get a different value. final only fixes
 * the array reference, so any code can still overwrite an element, and every other reader of that
 * array sees the change.
 */
package attrs;

public final class StyleableAttrs {
    /**
     * Has 29 entries, indexes 0 to 28. Five of its values reappear in spinnerAttrs, and ten
     * reappear in rangeAttrs.
     */
    public static final int[] themeAttrs = new int[]{
            2130903104,
            2130903111,
            2130903112,
            2130903308,
            2130903309,
            2130903310,
            2130903311,
            2130903312,
            2130903313,
            2130903351,
            2130903368,
            2130903369,
            2130903400,
            2130903504,
            2130903511,
            2130903517,
            2130903518,
            2130903522,
            2130903541,
            2130903562,
            2130903683,
            2130903780,
            2130903828,
            2130903835,
            2130903836,
            2130903935,
            2130903939,
            2130904065,
            2130904078
    };

    /**
     * Has one entry, so index 0 is its only valid position.
     */
    public static final int[] windowAttrs = new int[]{
            16842931
    };

    /**
     * Also has a single entry; reading index 1 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] scaleAttrs = new int[]{
            16843071
    };

    /**
     * Has six entries; every one except 2130903245 also appears in themeAttrs.
     */
    public static final int[] spinnerAttrs = new int[]{
            2130903104,
            2130903111,
            2130903245,
            2130903504,
            2130903939,
            2130904078
    };

    /**
     * Has eight entries; its first value, 16842994, also appears in headerAttrs.
     */
    public static final int[] toolbarAttrs = new int[]{
            16842994,
            2130903165,
            2130903166,
            2130903672,
            2130903673,
            2130903776,
            2130903890,
            2130903892
    };

    /**
     * Has four entries, indexes 0 to 3, and none of its values appear in another array here.
     */
    public static final int[] gridAttrs = new int[]{
            16843033,
            2130903910,
            2130904063,
            2130904064
    };

    /**
     * Has four entries, and none of its values are shared with another array here.
     */
    public static final int[] cardAttrs = new int[]{
            16843074,
            2130904059,
            2130904060,
            2130904061
    };

    /**
     * Has seven entries; only its first, 16842804, also appears in listAttrs.
     */
    public static final int[] compoundButtonAttrs = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Has 22 entries. Four of them, 2130903483, 2130903492, 2130903980 and 2130904035, also end
     * fontAttrs.
     */
    public static final int[] listAttrs = new int[]{
            16842804,
            2130903098,
            2130903099,
            2130903100,
            2130903101,
            2130903102,
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903386,
            2130903387,
            2130903388,
            2130903389,
            2130903404,
            2130903452,
            2130903483,
            2130903492,
            2130903588,
            2130903665,
            2130903980,
            2130904035
    };

    /**
     * The largest array, with 127 entries, indexes 0 to 126. It shares 16842926 with tabAttrs and
     * 2130903517 with themeAttrs.
     */
    public static final int[] textAttrs = new int[]{
            16842839,
            16842926,
            2130903042,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903056,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903078,
            2130903079,
            2130903080,
            2130903081,
            2130903082,
            2130903097,
            2130903140,
            2130903158,
            2130903159,
            2130903160,
            2130903161,
            2130903162,
            2130903168,
            2130903169,
            2130903194,
            2130903203,
            2130903258,
            2130903259,
            2130903260,
            2130903262,
            2130903263,
            2130903264,
            2130903265,
            2130903282,
            2130903284,
            2130903295,
            2130903323,
            2130903365,
            2130903366,
            2130903367,
            2130903371,
            2130903376,
            2130903393,
            2130903394,
            2130903397,
            2130903398,
            2130903399,
            2130903517,
            2130903535,
            2130903668,
            2130903669,
            2130903670,
            2130903671,
            2130903674,
            2130903675,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903680,
            2130903681,
            2130903682,
            2130903805,
            2130903806,
            2130903807,
            2130903827,
            2130903829,
            2130903843,
            2130903845,
            2130903846,
            2130903847,
            2130903870,
            2130903871,
            2130903872,
            2130903873,
            2130903902,
            2130903903,
            2130903946,
            2130904003,
            2130904005,
            2130904006,
            2130904007,
            2130904009,
            2130904010,
            2130904011,
            2130904012,
            2130904023,
            2130904024,
            2130904080,
            2130904081,
            2130904083,
            2130904084,
            2130904116,
            2130904130,
            2130904131,
            2130904132,
            2130904133,
            2130904134,
            2130904135,
            2130904136,
            2130904137,
            2130904138,
            2130904139
    };

    /**
     * Has one entry, so only index 0 is valid.
     */
    public static final int[] dividerAttrs = new int[]{
            2130903083
    };

    /**
     * Has four entries: one value below the 2130903000 range, followed by three consecutive larger
     * ones.
     */
    public static final int[] chipAttrs = new int[]{
            16843016,
            2130903191,
            2130903192,
            2130903193
    };

    /**
     * Has four entries; its first value, 16843015, is one less than the first value of chipAttrs.
     */
    public static final int[] checkableAttrs = new int[]{
            16843015,
            2130903163,
            2130903170,
            2130903171
    };

    /**
     * Has nine entries. It shares 16842927 with rangeAttrs and 2130903369 with themeAttrs.
     */
    public static final int[] frameAttrs = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903369,
            2130903374,
            2130903732,
            2130903886
    };

    /**
     * Has two entries, indexes 0 and 1.
     */
    public static final int[] imageAttrs = new int[]{
            16843436,
            16843437
    };

    /**
     * Has six entries. Its first five also appear in viewAttrs, but its last, 16843232, does not.
     */
    public static final int[] seekBarAttrs = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Has 23 entries, indexes 0 to 22.
     */
    public static final int[] viewAttrs = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903055,
            2130903075,
            2130903077,
            2130903085,
            2130903307,
            2130903528,
            2130903529,
            2130903787,
            2130903884,
            2130904086
    };

    /**
     * Has nine entries. Its first, 16842926, is shared with textAttrs.
     */
    public static final int[] tabAttrs = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903833,
            2130903929
    };

    /**
     * Has three entries; 16843126 also appears in switchAttrs.
     */
    public static final int[] progressAttrs = new int[]{
            16843126,
            16843465,
            2130903795
    };

    /**
     * Has two entries, indexes 0 and 1.
     */
    public static final int[] menuAttrs = new int[]{
            2130903797,
            2130903803
    };

    /**
     * Has 17 entries; its first value, 16842970, also appears in sliderAttrs.
     */
    public static final int[] linearAttrs = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130903238,
            2130903298,
            2130903360,
            2130903499,
            2130903530,
            2130903589,
            2130903840,
            2130903841,
            2130903868,
            2130903869,
            2130903934,
            2130903943,
            2130904122
    };

    /**
     * Has five entries. Its last value, 2130903828, also appears in both themeAttrs and
     * rangeAttrs.
     */
    public static final int[] switchAttrs = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130903828
    };

    /**
     * Has 16 entries; its last four match four values in listAttrs.
     */
    public static final int[] fontAttrs = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903483,
            2130903492,
            2130903980,
            2130904035
    };

    /**
     * Has 30 entries, the second largest array after textAttrs.
     */
    public static final int[] rangeAttrs = new int[]{
            16842927,
            16843072,
            2130903164,
            2130903246,
            2130903247,
            2130903308,
            2130903309,
            2130903310,
            2130903311,
            2130903312,
            2130903313,
            2130903683,
            2130903684,
            2130903725,
            2130903733,
            2130903777,
            2130903778,
            2130903828,
            2130903935,
            2130903937,
            2130903938,
            2130904065,
            2130904069,
            2130904070,
            2130904071,
            2130904072,
            2130904073,
            2130904074,
            2130904076,
            2130904077
    };

    /**
     * Has five entries, indexes 0 to 4.
     */
    public static final int[] sliderAttrs = new int[]{
            16842752,
            16842970,
            2130903799,
            2130903802,
            2130904045
    };

    /**
     * Has three entries, indexes 0 to 2.
     */
    public static final int[] bannerAttrs = new int[]{
            16842964,
            2130903113,
            2130903114
    };

    /**
     * Has three entries. 16842960 also appears in seekBarAttrs and viewAttrs, and 16842994 also
     * appears in toolbarAttrs.
     */
    public static final int[] headerAttrs = new int[]{
            16842960,
            16842994,
            16842995
    };
}
