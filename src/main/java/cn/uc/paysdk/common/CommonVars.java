/*
 * Global settings that decide how reports are built; the tests reset them after each run.
 */
package cn.uc.paysdk.common;

public class CommonVars {
    /** 1 adds the game id to every report entry. */
    public static int INTEGRATION_MODE = 0;
    public static String GAME_ID = "";
}
