package com.galteno.omundodospassaros.analytics;

import android.os.Bundle;
import android.util.Log;

import com.galteno.omundodospassaros.state.AppState;

// Métodos responsáveis por registrar eventos específicos no Firebase Analytics

public class AnalyticsLogger {
    // Evento disparado quando um novo pássaro é adicionado ao aplicativo
    public static void logBirdAdded(String birdName) {
        // The event is built even when analytics is not ready. Any failure while sending it is
        // caught below.
        Bundle args = new Bundle();
        // Envia o nome do pássaro adicionado como parâmetro do evento
        args.putString("nome_passaro", birdName);

        // Falhas no envio do evento são apenas registradas no log
        try {
            // This also catches a null AppState.analytics. The app keeps running, but the event is
            // lost.
            AppState.analytics.logEvent("adicionou_passaro", args);
        } catch (Throwable e) {
            Log.e("[CANTOS BRASIL]", "Firebase Error [adicionouPassaro]: " + e.getMessage());
        }
    }

    // Evento de exibição de anúncios intersticiais (Interstitial Ads)
    public static void logInterstitialShown(String operation) {
        Bundle args = new Bundle();
        try {
            // Registra a operação em que o anúncio foi exibido
            args.putString("operacao", operation);
            // Both the Bundle put and the send sit inside the try, so a null analytics instance
            // only writes a log line.
            AppState.analytics.logEvent("exibiu_interstitialAd", args);
        } catch (Throwable e) {
            Log.e("[CANTOS BRASIL]", "Firebase Error [exibiu_interstitialAd]: " + e.getMessage());
        }
    }

    // Evento registrado quando o usuário seleciona "mais aplicativos"
    public static void logMoreAppsSelected() {
        Bundle args = new Bundle();
        try {
            // The event is sent with an empty Bundle, not null. Only the event name carries
            // meaning here.
            AppState.analytics.logEvent("selecionou_mais_aplicativos", args);
        } catch (Throwable e) {
            Log.e("[CANTOS BRASIL]", "Firebase Error [selecionou_mais_aplicativos]: " + e.getMessage());
        }
    }

    // Evento de uso da função de tocar múltiplos cantos
    public static void logMultipleSongsPlayed() {
        try {
            // Não envia parâmetros, apenas contabiliza o evento
            AppState.analytics.logEvent("tocou_multiplos_cantos", null);
        } catch (Throwable e) {
            Log.e("[CANTOS BRASIL]", "Firebase Error [tocou_multiplos_cantos]: " + e.getMessage());
        }
    }
}
