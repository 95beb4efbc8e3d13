/*
 * Maps a numeric manufacturer code to a boiler object that turns raw error codes into display
 * codes and description string resources. createInstance picks the subclass for a manufacturer
 * constant and falls back to the base class for any other value. Each subclass returns that same
 * constant from getManufacturerCode, so the code survives a round trip. getErrorCode and
 * getErrorDescription are both keyed by the raw code, not the formatted one, so a caller passes
 * the same raw string to each: Viessmann shows "4" as "F04" but finds its text under "4". Codes
 * outside a table get a pass-through or prefixed display code and a description of 0; the objects
 * hold no state.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;

/**
 * Acts as the fallback boiler for unknown manufacturers and supplies the default behaviour that
 * each manufacturer subclass overrides.
 */
public class Boiler {

    /**
     * Manufacturer codes accepted by createInstance; every one except the default is a multiple of
     * 256 (LEMAX is 16 × 256), and each subclass returns its own code from getManufacturerCode.
     */
    public static final int MANUFACTURER_DEFAULT = 0;
    public static final int MANUFACTURER_VIESSMANN = 256;
    public static final int MANUFACTURER_BAXI = 512;
    public static final int MANUFACTURER_DEDIETRICH = 768;
    public static final int MANUFACTURER_BUDERUS = 1024;
    public static final int MANUFACTURER_THERMONA = 1280;
    public static final int MANUFACTURER_BOSCH = 1536;
    public static final int MANUFACTURER_IMMERGAS = 1792;
    public static final int MANUFACTURER_FONDIATAL = 2048;
    public static final int MANUFACTURER_FERROLI = 2304;
    public static final int MANUFACTURER_LEMAX = 4096;

    /**
     * Values repeat across these option groups, so a stored value only means something once its
     * group is known: 100 is MODE_RELAY, CONTROL_MODE_BY_AIR and STATE_DISABLE alike, and 200 is
     * shared by three groups too.
     */
    public static final int MODE_RELAY = 100;
    public static final int MODE_OPENTHERM = 200;

    public static final int ALG_OTC = 300;
    public static final int ALG_TERMOSTAT = 400;

    public static final int RELAY_TYPE_NC = 10;
    public static final int RELAY_TYPE_NO = 20;

    public static final int CONTROL_MODE_BY_AIR = 100;
    public static final int CONTROL_MODE_BY_TRANSF = 200;

    public static final int STATE_DISABLE = 100;
    public static final int STATE_ON = 200;
    public static final int STATE_OFF = 300;

    /**
     * Returns a new object on every call. A code that is not listed, such as 3 or a negative
     * number, yields a plain Boiler whose getManufacturerCode is 0, so the original value is not
     * kept.
     */
    public static Boiler createInstance(int manufacturer) {
        switch (manufacturer) {
            case MANUFACTURER_VIESSMANN:
                return new ViessmannBoiler();
            case MANUFACTURER_BAXI:
                return new BaxiBoiler();
            case MANUFACTURER_DEDIETRICH:
                return new DeDietrichBoiler();
            case MANUFACTURER_BUDERUS:
                return new BuderusBoiler();
            case MANUFACTURER_THERMONA:
                return new ThermonaBoiler();
            case MANUFACTURER_BOSCH:
                return new BoschBoiler();
            case MANUFACTURER_IMMERGAS:
                return new ImmergasBoiler();
            case MANUFACTURER_FONDIATAL:
                return new FonditalBoiler();
            case MANUFACTURER_FERROLI:
                return new FerroliBoiler();
            case MANUFACTURER_LEMAX:
                return new LemaxBoiler();
            case MANUFACTURER_DEFAULT:
            default:
                return new Boiler();
        }
    }

    /**
     * Returns a string resource id, not text; the base class gives the generic name.
     */
    public int getManufacturerName() {
        return R.string.boiler_default_name;
    }

    /**
     * Subclasses return the constant that createInstance maps to them; the base returns
     * MANUFACTURER_DEFAULT even when it was created for an unknown code.
     */
    public int getManufacturerCode() {
        return MANUFACTURER_DEFAULT;
    }

    /**
     * Passes the raw code through unchanged; string concatenation turns null into "null" instead
     * of throwing.
     */
    public String getErrorCode(String origin) {
        return "" + origin;
    }

    /**
     * 0 means no description is known; the base class has none for any code, and each subclass
     * falls back to 0 for codes outside its table.
     */
    public int getErrorDescription(String code) {
        return 0;
    }

    /**
     * Display codes get an F prefix padded to two digits, except four codes that map to fixed
     * strings without the prefix.
     */
    public static class ViessmannBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.viessmann_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_VIESSMANN;
        }

        @Override
        public String getErrorCode(String origin) {
            // A switch on a String throws NullPointerException for null, so origin must not be
            // null here.
            switch (origin) {
                // These codes skip the F prefix: "A" becomes "0A", "C" becomes "0C", "6" becomes
                // "06", and "CC" stays as it is.
                case "A":
                    return "0A";
                case "C":
                    return "0C";
                case "6":
                    return "06";
                case "CC":
                    return "CC";
                default:
                    // A number beyond int range, e.g. "99999999999", fails to parse and comes back
                    // unchanged, just like non-numeric text such as "B".
                    try {
                        Integer i = Integer.valueOf(origin);
                        // %2d pads a one-digit value with a leading space and replace turns it
                        // into 0, so "5" gives "F 5" and then "F05"; "80" gives "F80", and "123"
                        // keeps all three digits as "F123".
                        origin = String.format(Locale.US, "F%2d", i).replace(" ", "0");
                    } catch (NumberFormatException ignored) {
                    }
                    // Reached both after formatting and after a failed parse, so non-numeric input
                    // is returned without any prefix.
                    return origin;
            }
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Looked up by raw code, so "4" finds viessmann_04 even though its display code is
            // "F04"; the letter keys are the raw "A" and "C", not "0A" or "0C".
            switch (code) {
                case "80":
                    return R.string.viessmann_80;
                case "70":
                    return R.string.viessmann_70;
                case "90":
                    return R.string.viessmann_90;
                case "88":
                    return R.string.viessmann_88;
                case "10":
                    return R.string.viessmann_10;
                // Keys are unpadded: "04" would not match and returns 0.
                case "4":
                    return R.string.viessmann_04;
                case "3":
                    return R.string.viessmann_03;
                case "98":
                    return R.string.viessmann_98;
                case "38":
                    return R.string.viessmann_38;
                case "2":
                    return R.string.viessmann_02;
                case "59":
                    return R.string.viessmann_59;
                case "78":
                    return R.string.viessmann_78;
                case "CC":
                    return R.string.viessmann_CC;
                case "C":
                    return R.string.viessmann_0C;
                case "A":
                    return R.string.viessmann_0A;
                case "18":
                    return R.string.viessmann_18;
                case "51":
                    return R.string.viessmann_51;
                case "5":
                    return R.string.viessmann_05;
                case "30":
                    return R.string.viessmann_30;
                case "6":
                    return R.string.viessmann_06;
                case "8":
                    return R.string.viessmann_08;
            }
            // Any code outside the table, including a formatted one like "F04", gives 0.
            return 0;
        }
    }

    /**
     * Display codes get an E prefix padded to two digits, and one raw code is remapped to a
     * different number.
     */
    public static class BaxiBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.baxi_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_BAXI;
        }

        @Override
        public String getErrorCode(String origin) {
            // Raw 129 is shown as "E385" rather than "E129", and getErrorDescription matches this
            // by returning baxi_e385 for "129". Calling equals on a null origin throws
            // NullPointerException.
            if (origin.equals("129"))
                return "E385";
            else
                try {
                    // Parses and pads the code: "7" becomes "E 7" and then "E07", while "110"
                    // stays "E110".
                    Integer i = Integer.valueOf(origin);
                    return String.format(Locale.US, "E%2d", i).replace(" ", "0");
                } catch (NumberFormatException ignored) {
                }
            // Reached only when parsing fails, so "X" becomes "EX" with no padding.
            return "E" + origin;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Keys are raw codes, 43 of them. "129" returns the e385 text to match the display
            // code above, and unlisted codes fall to 0.
            switch (code) {
                case "1":
                    return R.string.baxi_e01;
                case "2":
                    return R.string.baxi_e02;
                case "3":
                    return R.string.baxi_e03;
                case "4":
                    return R.string.baxi_e04;
                case "5":
                    return R.string.baxi_e05;
                case "6":
                    return R.string.baxi_e06;
                case "7":
                    return R.string.baxi_e07;
                case "8":
                    return R.string.baxi_e08;
                case "9":
                    return R.string.baxi_e09;
                case "10":
                    return R.string.baxi_e10;
                case "12":
                    return R.string.baxi_e12;
                case "13":
                    return R.string.baxi_e13;
                case "20":
                    return R.string.baxi_e20;
                case "21":
                    return R.string.baxi_e21;
                case "22":
                    return R.string.baxi_e22;
                case "25":
                    return R.string.baxi_e25;
                case "26":
                    return R.string.baxi_e26;
                case "28":
                    return R.string.baxi_e28;
                case "31":
                    return R.string.baxi_e31;
                case "32":
                    return R.string.baxi_e32;
                case "35":
                    return R.string.baxi_e35;
                case "36":
                    return R.string.baxi_e36;
                case "40":
                    return R.string.baxi_e40;
                case "41":
                    return R.string.baxi_e41;
                case "42":
                    return R.string.baxi_e42;
                case "43":
                    return R.string.baxi_e43;
                case "50":
                    return R.string.baxi_e50;
                case "55":
                    return R.string.baxi_e55;
                case "62":
                    return R.string.baxi_e62;
                case "65":
                    return R.string.baxi_e65;
                case "91":
                    return R.string.baxi_e91;
                case "96":
                    return R.string.baxi_e96;
                case "98":
                    return R.string.baxi_e98;
                case "99":
                    return R.string.baxi_e99;
                case "110":
                    return R.string.baxi_e110;
                case "117":
                    return R.string.baxi_e117;
                case "118":
                    return R.string.baxi_e118;
                case "119":
                    return R.string.baxi_e119;
                case "125":
                    return R.string.baxi_e125;
                case "128":
                    return R.string.baxi_e128;
                case "129":
                    return R.string.baxi_e385;
                case "130":
                    return R.string.baxi_e130;
                case "133":
                    return R.string.baxi_e133;
            }
            return 0;
        }
    }

    /**
     * Uses the same E-prefixed, zero-padded display format as Baxi, without any remapping.
     */
    public static class DeDietrichBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.diedietrich_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_DEDIETRICH;
        }

        @Override
        public String getErrorCode(String origin) {
            // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
            // text, so null becomes "Enull" rather than an exception. "0" gives "E00", and "-3"
            // gives "E-3" because the minus sign already fills the width of two.
            try {
                Integer i = Integer.valueOf(origin);
                return String.format(Locale.US, "E%2d", i).replace(" ", "0");
            } catch (NumberFormatException ignored) {
            }
            return "E" + origin;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // The table is unordered but keyed by raw code; "0" is a valid key here and is shown
            // as "E00".
            switch (code) {
                case "44":
                    return R.string.dedietrich_e44;
                case "2":
                    return R.string.dedietrich_e02;
                case "17":
                    return R.string.dedietrich_e17;
                case "99":
                    return R.string.dedietrich_e99;
                case "37":
                    return R.string.dedietrich_e37;
                case "12":
                    return R.string.dedietrich_e12;
                case "25":
                    return R.string.dedietrich_e25;
                case "5":
                    return R.string.dedietrich_e05;
                case "40":
                    return R.string.dedietrich_e40;
                case "41":
                    return R.string.dedietrich_e41;
                case "16":
                    return R.string.dedietrich_e16;
                case "10":
                    return R.string.dedietrich_e10;
                case "6":
                    return R.string.dedietrich_e06;
                case "98":
                    return R.string.dedietrich_e98;
                case "36":
                    return R.string.dedietrich_e36;
                case "38":
                    return R.string.dedietrich_e38;
                case "45":
                    return R.string.dedietrich_e45;
                case "1":
                    return R.string.dedietrich_e01;
                case "14":
                    return R.string.dedietrich_e14;
                case "34":
                    return R.string.dedietrich_e34;
                case "13":
                    return R.string.dedietrich_e13;
                case "43":
                    return R.string.dedietrich_e43;
                case "32":
                    return R.string.dedietrich_e32;
                case "0":
                    return R.string.dedietrich_e00;
                case "11":
                    return R.string.dedietrich_e11;
                case "8":
                    return R.string.dedietrich_e08;
                case "4":
                    return R.string.dedietrich_e04;
                case "9":
                    return R.string.dedietrich_e09;
                case "3":
                    return R.string.dedietrich_e03;
                case "96":
                    return R.string.dedietrich_e96;
                case "39":
                    return R.string.dedietrich_e39;
                case "7":
                    return R.string.dedietrich_e07;
                case "35":
                    return R.string.dedietrich_e35;
                case "97":
                    return R.string.dedietrich_e97;
                case "26":
                    return R.string.dedietrich_e26;
                case "31":
                    return R.string.dedietrich_e31;
            }
            return 0;
        }
    }

    /**
     * Display codes come from a fixed table of eight raw numbers mapped to two-character codes;
     * any other code passes through unchanged.
     */
    public static class BuderusBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.buderus_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_BUDERUS;
        }

        @Override
        public String getErrorCode(String origin) {
            // Bosch maps the same eight raw numbers to different codes, except "40", which becomes
            // "C7" for both.
            switch (origin) {
                case "217":
                    return "3C";
                case "114":
                    return "3A";
                case "228":
                    return "6C";
                case "227":
                    return "6A";
                case "40":
                    return "C7";
                case "224":
                    return "4C";
                case "223":
                    return "4Y";
                case "207":
                    return "2E";
                default:
                    // Unmapped codes such as "5" are shown as "5" with no prefix or padding; a
                    // null origin has already thrown at the switch.
                    return "" + origin;
            }
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Only the eight remapped raw codes have a description; each key is the raw number, so
            // "217" finds buderus_3c, whose display code is "3C".
            switch (code) {
                case "217":
                    return R.string.buderus_3c;
                case "114":
                    return R.string.buderus_3a;
                case "228":
                    return R.string.buderus_6c;
                case "227":
                    return R.string.buderus_6a;
                case "40":
                    return R.string.buderus_c7;
                case "224":
                    return R.string.buderus_4c;
                case "223":
                    return R.string.buderus_4y;
                case "207":
                    return R.string.buderus_2e;
            }
            return 0;
        }
    }

    /**
     * Shows E-prefixed, zero-padded codes and has a nine-entry description table.
     */
    public static class ThermonaBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.thermona_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_THERMONA;
        }

        @Override
        public String getErrorCode(String origin) {
            // Formats like the other E-prefix boilers: "2" gives "E02", "22" gives "E22", and
            // non-numeric text gets only the prefix.
            try {
                Integer i = Integer.valueOf(origin);
                return String.format(Locale.US, "E%2d", i).replace(" ", "0");
            } catch (NumberFormatException ignored) {
            }
            return "E" + origin;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Keys carry no E prefix or padding, so "E02" or "02" return 0 while "2" finds
            // thermona_e02.
            switch (code) {
                case "4":
                    return R.string.thermona_e04;
                case "8":
                    return R.string.thermona_e08;
                case "12":
                    return R.string.thermona_e12;
                case "2":
                    return R.string.thermona_e02;
                case "22":
                    return R.string.thermona_e22;
                case "7":
                    return R.string.thermona_e07;
                case "5":
                    return R.string.thermona_e05;
                case "1":
                    return R.string.thermona_e01;
                case "6":
                    return R.string.thermona_e06;
            }
            return 0;
        }
    }

    /**
     * Like Buderus, remaps eight raw numbers to fixed two-character display codes and describes
     * only those eight.
     */
    public static class BoschBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.bosch_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_BOSCH;
        }

        @Override
        public String getErrorCode(String origin) {
            // The display codes differ from Buderus for the same inputs: "228" is "FA" here and
            // "6C" there.
            switch (origin) {
                case "228":
                    return "FA";
                case "227":
                    return "EA";
                case "217":
                    return "C6";
                case "224":
                    return "E9";
                case "223":
                    return "E2";
                case "207":
                    return "CE";
                case "114":
                    return "C1";
                case "40":
                    return "C7";
                default:
                    // Codes outside the table are shown raw and have no description.
                    return "" + origin;
            }
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Keyed by raw number, so "224" returns bosch_e9 for the display code "E9".
            switch (code) {
                case "228":
                    return R.string.bosch_fa;
                case "227":
                    return R.string.bosch_ea;
                case "217":
                    return R.string.bosch_c6;
                case "224":
                    return R.string.bosch_e9;
                case "223":
                    return R.string.bosch_e2;
                case "207":
                    return R.string.bosch_ce;
                case "114":
                    return R.string.bosch_c1;
                case "40":
                    return R.string.bosch_c7;
            }
            return 0;
        }
    }

    /**
     * Formats E-prefixed codes and describes 21 raw codes.
     */
    public static class ImmergasBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.immergas_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_IMMERGAS;
        }

        @Override
        public String getErrorCode(String origin) {
            // Example: "27" gives "E27", and "8" gives "E 8" and then "E08".
            try {
                Integer i = Integer.valueOf(origin);
                return String.format(Locale.US, "E%2d", i).replace(" ", "0");
            } catch (NumberFormatException ignored) {
            }
            return "E" + origin;
        }

        @Override
        public int getErrorDescription(String code) {
            // Raw codes are the keys; anything else, including the formatted "E08", gives 0.
            switch (code) {
                case "1":
                    return R.string.immergas_01;
                case "2":
                    return R.string.immergas_02;
                case "3":
                    return R.string.immergas_03;
                case "4":
                    return R.string.immergas_04;
                case "5":
                    return R.string.immergas_05;
                case "27":
                    return R.string.immergas_27;
                case "6":
                    return R.string.immergas_06;
                case "59":
                    return R.string.immergas_59;
                case "80":
                    return R.string.immergas_80;
                case "10":
                    return R.string.immergas_10;
                case "8":
                    return R.string.immergas_08;
                case "98":
                    return R.string.immergas_98;
                case "37":
                    return R.string.immergas_37;
                case "44":
                    return R.string.immergas_44;
                case "20":
                    return R.string.immergas_20;
                case "43":
                    return R.string.immergas_43;
                case "24":
                    return R.string.immergas_24;
                case "28":
                    return R.string.immergas_28;
                case "31":
                    return R.string.immergas_31;
                case "36":
                    return R.string.immergas_36;
                case "38":
                    return R.string.immergas_38;
            }
            return 0;
        }
    }

    /**
     * Formats codes like the other E-prefix boilers and has the largest description table here,
     * with 54 entries.
     */
    public static class FonditalBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.fondital_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_FONDIATAL;
        }

        @Override
        public String getErrorCode(String origin) {
            // A three-digit value keeps all its digits, so "100" gives "E100"; Integer.valueOf
            // accepts a leading plus sign, so "+5" gives "E05".
            try {
                Integer i = Integer.valueOf(origin);
                return String.format(Locale.US, "E%2d", i).replace(" ", "0");
            } catch (NumberFormatException ignored) {
            }
            return "E" + origin;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Only raw codes match; "0" and any formatted code return 0.
            switch (code) {
                case "31":
                    return R.string.fondital_31;
                case "7":
                    return R.string.fondital_07;
                case "9":
                    return R.string.fondital_09;
                case "8":
                    return R.string.fondital_08;
                case "6":
                    return R.string.fondital_06;
                case "36":
                    return R.string.fondital_36;
                case "26":
                    return R.string.fondital_26;
                case "44":
                    return R.string.fondital_44;
                case "12":
                    return R.string.fondital_12;
                case "41":
                    return R.string.fondital_41;
                case "40":
                    return R.string.fondital_40;
                case "45":
                    return R.string.fondital_45;
                case "28":
                    return R.string.fondital_28;
                case "53":
                    return R.string.fondital_53;
                case "24":
                    return R.string.fondital_24;
                case "22":
                    return R.string.fondital_22;
                case "88":
                    return R.string.fondital_88;
                case "75":
                    return R.string.fondital_75;
                case "1":
                    return R.string.fondital_01;
                case "10":
                    return R.string.fondital_10;
                case "3":
                    return R.string.fondital_03;
                case "81":
                    return R.string.fondital_81;
                case "76":
                    return R.string.fondital_76;
                case "43":
                    return R.string.fondital_43;
                case "52":
                    return R.string.fondital_52;
                case "82":
                    return R.string.fondital_82;
                case "87":
                    return R.string.fondital_87;
                case "80":
                    return R.string.fondital_80;
                case "46":
                    return R.string.fondital_46;
                case "83":
                    return R.string.fondital_83;
                case "84":
                    return R.string.fondital_84;
                case "2":
                    return R.string.fondital_02;
                case "51":
                    return R.string.fondital_51;
                case "23":
                    return R.string.fondital_23;
                case "27":
                    return R.string.fondital_27;
                case "5":
                    return R.string.fondital_05;
                case "91":
                    return R.string.fondital_91;
                case "86":
                    return R.string.fondital_86;
                case "15":
                    return R.string.fondital_15;
                case "4":
                    return R.string.fondital_04;
                case "42":
                    return R.string.fondital_42;
                case "78":
                    return R.string.fondital_78;
                case "49":
                    return R.string.fondital_49;
                case "73":
                    return R.string.fondital_73;
                case "77":
                    return R.string.fondital_77;
                case "98":
                    return R.string.fondital_98;
                case "89":
                    return R.string.fondital_89;
                case "35":
                    return R.string.fondital_35;
                case "99":
                    return R.string.fondital_99;
                case "72":
                    return R.string.fondital_72;
                case "90":
                    return R.string.fondital_90;
                case "17":
                    return R.string.fondital_17;
                case "70":
                    return R.string.fondital_70;
                case "85":
                    return R.string.fondital_85;
            }
            return 0;
        }
    }

    /**
     * Splits codes into two display families by raw number: eleven listed codes get an A prefix
     * and all others an F prefix, both zero-padded to two digits.
     */
    public static class FerroliBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.ferroli_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_FERROLI;
        }

        @Override
        public String getErrorCode(String origin) {
            // A null origin throws NullPointerException at this switch, before any parsing.
            switch (origin) {
                case "1":
                case "2":
                case "3":
                case "6":
                case "9":
                case "16":
                case "21":
                case "23":
                case "24":
                case "41":
                // Example: "3" becomes "A 3" and then "A03", and "51" becomes "A51".
                case "51": {
                    try {
                        int i = Integer.valueOf(origin);
                        return String.format(Locale.US, "A%2d", i).replace(" ", "0");
                    } catch (Exception ignored) {
                    }
                    return "A" + origin;
                }
                // Every other code, numeric or not, takes the F family: "42" gives "F42", "5"
                // gives "F05", and "X" gives "FX".
                default: {
                    try {
                        int i = Integer.valueOf(origin);
                        return String.format(Locale.US, "F%2d", i).replace(" ", "0");
                    } catch (Exception ignored) {
                    }
                    return "F" + origin;
                }
            }
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Description keys are raw numbers regardless of family, so "3" (A03) and "42" (F42)
            // are looked up the same way; 25 codes are listed.
            switch (code) {
                case "42":
                    return R.string.ferroli_42;
                case "3":
                    return R.string.ferroli_03;
                case "1":
                    return R.string.ferroli_01;
                case "24":
                    return R.string.ferroli_24;
                case "16":
                    return R.string.ferroli_16;
                case "9":
                    return R.string.ferroli_09;
                case "39":
                    return R.string.ferroli_39;
                case "21":
                    return R.string.ferroli_21;
                case "35":
                    return R.string.ferroli_35;
                case "37":
                    return R.string.ferroli_37;
                case "10":
                    return R.string.ferroli_10;
                case "23":
                    return R.string.ferroli_23;
                case "41":
                    return R.string.ferroli_41;
                case "5":
                    return R.string.ferroli_05;
                case "2":
                    return R.string.ferroli_02;
                case "6":
                    return R.string.ferroli_06;
                case "20":
                    return R.string.ferroli_20;
                case "43":
                    return R.string.ferroli_43;
                case "4":
                    return R.string.ferroli_04;
                case "7":
                    return R.string.ferroli_07;
                case "51":
                    return R.string.ferroli_51;
                case "34":
                    return R.string.ferroli_34;
                case "50":
                    return R.string.ferroli_50;
                case "11":
                    return R.string.ferroli_11;
                case "14":
                    return R.string.ferroli_14;
            }
            return 0;
        }
    }

    /**
     * Shows E-prefixed, zero-padded codes and has an 18-entry description table.
     */
    public static class LemaxBoiler extends Boiler {
        @Override
        public int getManufacturerName() {
            return R.string.lemax_name;
        }

        @Override
        public int getManufacturerCode() {
            return MANUFACTURER_LEMAX;
        }

        @Override
        public String getErrorCode(String origin) {
            // Catches any Exception, not only NumberFormatException, and falls back to "E" plus
            // the raw text; the parsed value is unboxed to int, so "6" gives "E06".
            try {
                int i = Integer.valueOf(origin);
                return String.format(Locale.US, "E%2d", i).replace(" ", "0");
            } catch (Exception ignored) {
            }
            return "E" + origin;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getErrorDescription(String code) {
            // Keyed by raw code: "5" returns lemax_05, but "05" returns 0.
            switch (code) {
                case "46":
                    return R.string.lemax_46;
                case "77":
                    return R.string.lemax_77;
                case "99":
                    return R.string.lemax_99;
                case "48":
                    return R.string.lemax_48;
                case "33":
                    return R.string.lemax_33;
                case "76":
                    return R.string.lemax_76;
                case "5":
                    return R.string.lemax_05;
                case "16":
                    return R.string.lemax_16;
                case "72":
                    return R.string.lemax_72;
                case "3":
                    return R.string.lemax_03;
                case "4":
                    return R.string.lemax_04;
                case "6":
                    return R.string.lemax_06;
                case "2":
                    return R.string.lemax_02;
                case "31":
                    return R.string.lemax_31;
                case "78":
                    return R.string.lemax_78;
                case "1":
                    return R.string.lemax_01;
                case "22":
                    return R.string.lemax_22;
                case "15":
                    return R.string.lemax_15;
            }
            return 0;
        }
    }


}
