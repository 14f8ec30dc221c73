/*
 * Holds the login screen's single string argument, "error", in a map keyed by argument name, and
 * converts it to and from Bundle and SavedStateHandle. Both factories reject an explicit null with
 * IllegalArgumentException and store the text "null" when the key is absent, so after either
 * factory the map always contains "error". The to-methods write the value back under the same key.
 * Builder works on its own copy of the map, and build() passes that map to the private
 * constructor.
 */
package ru.com.welvera.lk.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginFragmentArgs implements NavArgs {
    /**
     * Raw-typed map from argument name to value. "error" is the only key, and equals compares
     * whether the key is present as well as its value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    private LoginFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    private LoginFragmentArgs(@NonNull final HashMap inputArguments) {
        this.arguments.putAll(inputArguments);
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @NonNull
    public static LoginFragmentArgs fromBundle(@NonNull final Bundle bundle) {
        final LoginFragmentArgs result = new LoginFragmentArgs();
        // Points the bundle at this class's loader before any read, so values unparcelled from it
        // resolve against the app's classes.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("error")) {
            final String error;
            error = bundle.getString("error");
            // A present key holding null is rejected rather than replaced by the default, because
            // the argument is declared non-null.
            if (error == null) {
                throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
            } else {
                result.arguments.put("error", error);
            }
        } else {
            // An absent key yields the four-character text "null", not a Java null. For example,
            // an empty bundle gives getError() equal to "null".
            result.arguments.put("error", "null");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @NonNull
    public static LoginFragmentArgs fromSavedStateHandle(
            @NonNull final SavedStateHandle savedStateHandle) {
        final LoginFragmentArgs result = new LoginFragmentArgs();
        if (savedStateHandle.contains("error")) {
            final String error;
            error = savedStateHandle.get("error");
            if (error == null) {
                throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
            } else {
                result.arguments.put("error", error);
            }
        } else {
            // Same default as fromBundle, so a missing key reads the same from either source.
            result.arguments.put("error", "null");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @NonNull
    public String getError() {
        // Returns null only for an instance built from a Builder on which setError was never
        // called, since both factories always store the key.
        return (String) this.arguments.get("error");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @NonNull
    public Bundle toBundle() {
        final Bundle result = new Bundle();
        // The else branch serves instances built without setError. Reading the bundle back with
        // fromBundle then gives "null" text rather than a Java null.
        if (this.arguments.containsKey("error")) {
            final String error;
            error = (String) this.arguments.get("error");
            result.putString("error", error);
        } else {
            result.putString("error", "null");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        final SavedStateHandle result = new SavedStateHandle();
        if (this.arguments.containsKey("error")) {
            final String error;
            error = (String) this.arguments.get("error");
            result.set("error", error);
        } else {
            result.set("error", "null");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(@Nullable final Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison rather than instanceof, so an instance of a subclass never equals
        // this one.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LoginFragmentArgs that = (LoginFragmentArgs) object;
        // An instance without the key differs from one holding any value, even the text "null".
        if (this.arguments.containsKey("error") != that.arguments.containsKey("error")) {
            return false;
        }
        //noinspection EqualsReplaceableByObjectsCall
        if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // 31 * 1 plus the string hash, or 31 when there is no value. Key presence is ignored here,
        // which still keeps equal objects at equal hashes.
        result = 31 * result + (getError() != null ? getError().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("UseCheckPermission")
    @Override
    public String toString() {
        return "LoginFragmentArgs{"
                + "error=" + getError()
                + "}";
    }

    /**
     * Mutable companion for creating args in code. It starts empty or from a copy of another
     * instance's map, and setError is the only way to fill the key.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @SuppressLint("UseCheckPermission")
        public Builder() {
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("UseCheckPermission")
        public Builder(@NonNull final LoginFragmentArgs original) {
            // Copies the entries, so later setError calls on the builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("UseCheckPermission")
        @NonNull
        public LoginFragmentArgs build() {
            // The constructor copies this map, so reusing the builder after build() does not alter
            // instances already built.
            final LoginFragmentArgs result = new LoginFragmentArgs(this.arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("UseCheckPermission")
        @NonNull
        public Builder setError(@NonNull final String error) {
            // Runtime guard behind @NonNull, because the annotation alone does not stop a Java
            // caller from passing null.
            if (error == null) {
                throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("error", error);
            return this;
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("UseCheckPermission")
        @NonNull
        public String getError() {
            return (String) this.arguments.get("error");
        }
    }
}
