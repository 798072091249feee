/*
 * Numeric codes for the kinds of unit and their subtypes, plus two fixed switches. Each subtype
 * code carries its parent kind in the tens digit: 23 / 10 = 2 = Circluation, and 41 / 10 = 4 =
 * Drug.
 */
package com.drarovio.enterprise.common.entity;

public class Constant
{

	public final static int Food = 1;

	public final static int Circluation = 2;

	public final static int Production = 3;

	public final static int Drug = 4;

	public final static int Instrumnt = 5;

	public final static int Cosmetics = 6;


    /** 流通单位子类型 */
	public static class CirculationFormat
    {
        public final static int Wholesale = 21;

        public final static int Supermarket = 22;

        public final static int FoodManagement = 23;

        public final static int ConvenienceStore = 24;

        public final static int SpecialFood = 25;

        public final static int FarmMarket = 26;
    }

    /** 生产单位子类型 */
	public static class ProductionFormat
    {
        public final static int Enterprise = 30;

        public final static int Workshop = 31;
    }

    /** 药品子类型 */
    public static class DrugsFormat
    {
        /**
         * Drugs, instruments and cosmetics share the same pair of subtypes, ManageCheck then
         * UseCheck, told apart only by the tens digit.
         */
        public final static int ManageCheck = 40;

        public final static int UseCheck = 41;
    }

    /** 器械子类型 */
    public static class InstrumentFormat
    {
        public final static int ManageCheck = 50;

        public final static int UseCheck = 51;
    }

    /** 化妆品子类型 */
    public static class CosmeticsFormat
    {
        public final static int ManageCheck = 60;

        public final static int UseCheck = 61;
    }

    public static boolean isYangZhou()
    {
        // Fixed at true while isHaiDong is fixed at false, so branches on them always go the same
        // way.
        return true;
    }

    public static boolean isHaiDong()
    {
        return false;
    }
}
