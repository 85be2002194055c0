/*
 * Models a state as a closed set of nested subclasses, because the private constructor lets only
 * Idle and Unmet extend Status. Idle is one shared instance, while Unmet carries an int reason.
 */
package app.state;

public abstract class Status {

  private Status() {
  }

  public final static class Idle extends Status {
    public final static Status.Idle instance = new Status.Idle();

    private Idle() {
    }
  }

  public final static class Unmet extends Status {
    private final int reason;

    public Unmet(int reason) {
      this.reason = reason;
    }

    public final int getReason() {
      return reason;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof Status.Unmet)) {
        return false;
      } else {
        Status.Unmet otherStatus = (Status.Unmet) other;
        // Unmet values compare by reason alone, so two built with 3 are equal and hash alike.
        return (reason == otherStatus.reason);
      }
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(reason);
    }

    @Override
    public String toString() {
      return "ConstraintsNotMet(reason=" + reason + ")";
    }
  }
}
