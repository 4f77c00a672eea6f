/*
 * Declares the callbacks an action source raises for a receiver to handle: showing a message,
 * opening a dialog for a payment method with a follow-up callback, selecting or removing
 * string-keyed entries, and passing ad data, photo lists, or request and result codes.
 * Implementations decide what each call does.
 */
package app.actions3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import ads.AdData;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import app.login.PaymentMethod;

public interface ActionHandler {

    void onMessage(@NotNull String message);

    /**
     * The callback is a Kotlin no-argument function returning Unit, so Java implementations must
     * return Unit.INSTANCE from it.
     */
    void showDialog(int id, @NotNull PaymentMethod origin, @NotNull Function0<Unit> callback);

    void onPairSelected(@NotNull String second, @NotNull String first);

    void onRemove(@NotNull String second);

    void onState(int id, ActivityResultLauncher<Intent> callback);

    void onNamed(@NotNull String name, AdData data);

    void onTitled(int id, @NotNull String title, AdData data);

    void onList(int id, @NotNull List<String> photos);

    void onResult(int requestCode, int resultCode, AdData data);
}
