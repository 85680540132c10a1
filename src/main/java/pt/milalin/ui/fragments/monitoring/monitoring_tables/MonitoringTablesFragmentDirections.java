/*
 * Describes the navigation action from the monitoring tables screen to the insert screen, which
 * carries one required string argument, dia. The action holds dia in a map, turns it into a Bundle
 * through getArguments, and names its target through getActionId. Equality, hashing and toString
 * all go by dia and the action id.
 */
package pt.milalin.ui.fragments.monitoring.monitoring_tables;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pt.milalin.R;

/**
 * Holds only a static factory; the private constructor stops instances of this outer class.
 */
public class MonitoringTablesFragmentDirections {
    private MonitoringTablesFragmentDirections() {
    }

    /**
     * Creates the action; dia must be non-null, or the constructor throws
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionMonitoringTablesFragmentToMonitoringInsertFragment actionMonitoringTablesFragmentToMonitoringInsertFragment(@NonNull String dia) {
        return new ActionMonitoringTablesFragmentToMonitoringInsertFragment(dia);
    }

    /**
     * Implements NavDirections, so a NavController can navigate with it, passing the Bundle from
     * getArguments.
     */
    public static class ActionMonitoringTablesFragmentToMonitoringInsertFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; the code here stores only "dia", always as a String.
         */
        @NonNull
        private final HashMap arguments = new HashMap();

        private ActionMonitoringTablesFragmentToMonitoringInsertFragment(@NonNull String dia) {
            // Null is rejected at run time, because the @NonNull annotation by itself enforces
            // nothing.
            if (dia == null) {
                throw new IllegalArgumentException(
                        "Argument \"dia\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("dia", dia);
        }

        /**
         * Replaces dia and returns this same action so calls can be chained, with the same null
         * check as the constructor.
         */
        @NonNull
        public ActionMonitoringTablesFragmentToMonitoringInsertFragment setDia(@NonNull String dia) {
            if (dia == null) {
                throw new IllegalArgumentException(
                        "Argument \"dia\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("dia", dia);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changing it does not change the action.
            Bundle __result = new Bundle();
            // The constructor always stores dia, so this check passes for every instance.
            if (arguments.containsKey("dia")) {
                __result.putString("dia", (String) arguments.get("dia"));
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_monitoringTablesFragment_to_monitoringInsertFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDia() {
            return (String) arguments.get("dia");
        }

        /**
         * Two actions are equal when both hold dia with equal values and share the action id; the
         * class check keeps subclasses from matching.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMonitoringTablesFragmentToMonitoringInsertFragment that = (ActionMonitoringTablesFragmentToMonitoringInsertFragment) object;
            if (arguments.containsKey("dia") != that.arguments.containsKey("dia")) {
                return false;
            }
            if (getDia() != null ? !getDia().equals(that.getDia()) : that.getDia() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines dia and the action id with the multiplier 31, so actions that are equal always
         * get the same hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getDia() != null ? getDia().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMonitoringTablesFragmentToMonitoringInsertFragment(actionId=" + getActionId() + "){"
                    + "dia=" + getDia()
                    + "}";
        }
    }
}
