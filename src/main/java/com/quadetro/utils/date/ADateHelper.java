package com.quadetro.utils.date;

import java.util.Calendar;
import java.util.Date;

/**
 * A helper class for Date
 **/
public class ADateHelper {
  /**
   * Constructor
   */
  private ADateHelper() {
  }

  /**
   * Calculate the difference of two Dates in days
   * @param date1
   * @param date2
   * @return difference in days between date1 and date2
   */
  public static int calculateDifference(Date date1, Date date2) {
    // The result is never negative because the two dates are ordered first; years are counted as
    // 365 days each.
    int ret = 0;

    Calendar smallCal = Calendar.getInstance();
    Calendar largeCal = Calendar.getInstance();
    if (date1.compareTo(date2) < 0) {
      smallCal.setTime(date1);
      largeCal.setTime(date2);
    } else {
      smallCal.setTime(date2);
      largeCal.setTime(date1);
    }

    // skip years
    while (smallCal.get(Calendar.YEAR) != largeCal.get(Calendar.YEAR)) {
      int smallYear = smallCal.get(Calendar.YEAR);
      int largeYear = largeCal.get(Calendar.YEAR);
      // A leap day in between can make the year not match after the jump, so the loop then runs
      // again for the leftover year.
      int difference = (largeYear - smallYear) * 365;

      ret += difference;
      smallCal.add(Calendar.DAY_OF_YEAR, difference);
    }

    // same year
    if (smallCal.get(Calendar.DAY_OF_YEAR) != largeCal.get(Calendar.DAY_OF_YEAR)) {
      // The time of day is ignored, because only day-of-year numbers are compared.
      int smallDaysInYear = largeCal.get(Calendar.DAY_OF_YEAR) - smallCal.get(Calendar.DAY_OF_YEAR);
      ret += smallDaysInYear;
    }

    return ret;
  }
}
