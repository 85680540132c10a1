/*
 * Carries the one navigation argument the insert screen needs, a date string under the key "dia".
 * fromBundle reads it from the incoming Bundle, and the fragment calls getDia to fill its date
 * field, falling back to today's date when the string is empty. Builder creates or edits an
 * instance, and toBundle writes the value back out. Both fromBundle and Builder reject a missing
 * or null date.
 */
package pt.milalin.ui.fragments.monitoring.monitoring_insert;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MonitoringInsertFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Only "dia" is ever stored.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private MonitoringInsertFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MonitoringInsertFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MonitoringInsertFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MonitoringInsertFragmentArgs __result = new MonitoringInsertFragmentArgs();
    // Sets the loader so the Bundle can rebuild its stored values with this app's classes.
    bundle.setClassLoader(MonitoringInsertFragmentArgs.class.getClassLoader());
    // A present key holding null and an absent key both throw, so getDia never returns null after
    // a successful read.
    if (bundle.containsKey("dia")) {
      String dia;
      dia = bundle.getString("dia");
      if (dia == null) {
        throw new IllegalArgumentException("Argument \"dia\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dia", dia);
    } else {
      throw new IllegalArgumentException("Required argument \"dia\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDia() {
    return (String) arguments.get("dia");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance from the empty constructor has no "dia", so the Bundle comes back with no entry
    // rather than a null one.
    if (arguments.containsKey("dia")) {
      String dia = (String) arguments.get("dia");
      __result.putString("dia", dia);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MonitoringInsertFragmentArgs that = (MonitoringInsertFragmentArgs) object;
    // Compares whether the key is present before comparing values, so an empty instance never
    // equals one that has a date.
    if (arguments.containsKey("dia") != that.arguments.containsKey("dia")) {
      return false;
    }
    if (getDia() != null ? !getDia().equals(that.getDia()) : that.getDia() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the date feeds the hash, so any two equal instances give equal hash codes.
    result = 31 * result + (getDia() != null ? getDia().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MonitoringInsertFragmentArgs{"
        + "dia=" + getDia()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(MonitoringInsertFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String dia) {
      if (dia == null) {
        throw new IllegalArgumentException("Argument \"dia\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dia", dia);
    }

    @NonNull
    public MonitoringInsertFragmentArgs build() {
      // The constructor copies the map, so a later setDia on this Builder leaves instances it has
      // already built unchanged.
      MonitoringInsertFragmentArgs result = new MonitoringInsertFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDia(@NonNull String dia) {
      if (dia == null) {
        throw new IllegalArgumentException("Argument \"dia\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dia", dia);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDia() {
      return (String) arguments.get("dia");
    }
  }
}
