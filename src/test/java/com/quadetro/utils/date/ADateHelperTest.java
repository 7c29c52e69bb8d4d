/*
 * Tests counting whole days between two dates, in either order, across month and year ends and
 * leap years.
 */
package com.quadetro.utils.date;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ADateHelperTest {
  private static Date date(int year, int month, int day) {
    // Months are 1-based here, while Calendar's are 0-based; noon keeps a one-hour daylight saving
    // shift from moving the date.
    return new GregorianCalendar(year, month - 1, day, 12, 0).getTime();
  }

  @Test
  public void countsDaysBetweenDates() {
    assertEquals(0, ADateHelper.calculateDifference(date(2024, 5, 3), date(2024, 5, 3)));
    assertEquals(5, ADateHelper.calculateDifference(date(2024, 1, 30), date(2024, 2, 4)));
    // Swapping the order gives the same positive count.
    assertEquals(5, ADateHelper.calculateDifference(date(2024, 2, 4), date(2024, 1, 30)));
    assertEquals(1, ADateHelper.calculateDifference(date(2023, 12, 31), date(2024, 1, 1)));
    // 2024 is a leap year, giving 366 days. March 2022 to March 2025 contains one 29 February,
    // giving 365 * 3 + 1 = 1096.
    assertEquals(366, ADateHelper.calculateDifference(date(2024, 1, 1), date(2025, 1, 1)));
    assertEquals(1096, ADateHelper.calculateDifference(date(2022, 3, 1), date(2025, 3, 1)));
  }
}
