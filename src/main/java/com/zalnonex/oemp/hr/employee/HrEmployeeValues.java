/*
 * Holds two fixed lists of string codes: eleven in TYPE_CODES and six in FILE_CODES. Three codes
 * appear in both, so the lists overlap rather than split one set between them.
 */
package com.zalnonex.oemp.hr.employee;

public class HrEmployeeValues {

    public static final String[] TYPE_CODES = new String[]{
            "1577345728926",
            "1577345728927",
            "1577345728928",
            "1577345728929",
            "1577345728930",
            "1577345728931",
            "1577345728932",
            "1577345728936",
            "1577345728939",
            "1577345728940",
            "1577345728944"
    };

    public static final String[] FILE_CODES = new String[]{
            "1577345728926",
            "1577345728931",
            "1577345728941",
            "1577345728942",
            "1577345728943",
            "1577345728944"
    };

}
