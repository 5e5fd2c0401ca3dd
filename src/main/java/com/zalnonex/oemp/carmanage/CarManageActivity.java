/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.zalnonex.oemp.carmanage;

public class CarManageActivity {
}
