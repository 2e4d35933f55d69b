/*
 * Holds group statistics and checks whether a number lies in the inclusive range ok_from..ok_to.
 */
package sd.dd;

/**
 * Group Statistics 
 */
public class VariableStats {
  private double medium;
  private double average;
  private double[] numbers;
  private double ok_from;
  private double ok_to;

  public boolean isNormal(double num) {return ok_from<=num&&num<=ok_to;}

}
