/*
 * Contract for reading and setting the identified, adult and minor-limit states that
 * anti-addiction testing simulates.
 */
package com.ss.union.game.sdk.core.debug.test_tools.api;

public interface MinorLimitController {
      void setMinorLimit(boolean isMinorLimit);
      boolean isMinorLimit();

      boolean isIdentified();
      void setIdentified(boolean identified);

      void setAdult(boolean adult);
      boolean isAdultLimit();
}
