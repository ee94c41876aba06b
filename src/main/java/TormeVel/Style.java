/*
 * Shared palette of java.awt.Color constants, given as RGB components from 0 to 255, for table
 * rows, field states, layered backgrounds, the main panel and header, and text. Color objects are
 * immutable, so these shared instances can be used anywhere.
 */
package TormeVel;

import java.awt.Color;

public class Style {


    // Table Row Coloring
    public static final Color COLOR_TABLE_BG_1 = new Color(204, 224, 242);
    /**
     * COLOR_TABLE_BG_1 has the same RGB value as COLOR_BG_1.
     */
    public static final Color COLOR_TABLE_BG_2 = Color.WHITE;
    public static final Color COLOR_TABLE_BG_SEL = new Color(51, 153, 255);

    public static final Color COLOR_TABLE_TXT_ACT = Color.BLACK;
    public static final Color COLOR_TABLE_TXT_INACT = Color.GRAY;

    // Background Colors for Fields
    public static final Color COLOR_BG_FIELD_OK =  new Color(240, 250, 190);
    public static final Color COLOR_BG_FIELD_ERROR = new Color(250, 220, 220);

    // Layered background colors
    public static final Color COLOR_BG_1 = new Color(204, 224, 242);
    /**
     * COLOR_BG_1 through COLOR_BG_5 run from the lightest blue to the darkest.
     */
    public static final Color COLOR_BG_2 = new Color(153, 193, 229);
    public static final Color COLOR_BG_3 = new Color(0, 100, 191);
    public static final Color COLOR_BG_4 = new Color(0, 79, 150);
    public static final Color COLOR_BG_5 = new Color(0, 59, 113);

    public static final Color COLOR_MAIN_PANEL_BG = new Color(255, 255, 255);
    public static final Color COLOR_MAIN_HEADER_BG = new Color(40, 55, 82);
    public static final Color COLOR_MAIN_HEADER_TEXT = Color.WHITE;

    public static final Color COLOR_BG_6 = new Color(242, 242, 242);
    /**
     * Both this and COLOR_BG_6 are 242,242,242.
     */
    public static final Color COLOR_BG_7 = new Color(242, 242, 242);
    public static final Color COLOR_BG_8 = new Color(156, 22, 46);

    // Text Colors
    public static final Color COLOR_TXT_1 = new Color(0, 59, 113);
    /**
     * COLOR_TXT_1 matches COLOR_BG_5.
     */
    public static final Color COLOR_TXT_2 = new Color(255, 255, 255);
    public static final Color COLOR_TXT_3 = new Color(0, 0, 0);

}
