/*
 * Holds seven distinct integer codes: 2001 to 2003 for the supervision and check actions, and 999,
 * 3000, 4000 and 5000 for the rest.
 */
package com.drarovio.enterprise.common.entity;

public class RCodes
{
    public static final int SelectEmployee = 3000;
    public static final int PickPhoto = 4000;
    public static final int ChooseImage = 5000;
    public static final int Refresh = 999;

    public static final int SupervisionSign = 2001;
    public static final int SupervisionReflection = 2002;
    public static final int CheckCode = 2003;
}
