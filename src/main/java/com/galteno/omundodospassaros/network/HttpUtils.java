package com.galteno.omundodospassaros.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

// Camada fina de comunicação web: gerencia requisições HTTP e armazenamento de cookies de session

public class HttpUtils {
    // Gerenciador que guarda os cookies entre as diferentes chamadas
    public static java.net.CookieManager cookieManager = new CookieManager();

    // Faz o parse do cabeçalho HTTP 'Set-Cookie' e guarda os cookies no store interno do Java
    public static void storeCookies(HttpURLConnection urlConnection) {
        List<String> cookies = urlConnection.getHeaderFields().get("Set-Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                // Only the first cookie from each Set-Cookie header is kept. A null URI stores it
                // without a host.
                cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
            }
        }
    }

    // Injeta no cabeçalho (Headers) a string com os cookies guardados
    public static void attachCookies(HttpURLConnection conn) {
        if (cookieManager.getCookieStore().getCookies().size() > 0) {
            // Cookies are joined with ";" and no space, for example "a=1;b=2".
            conn.setRequestProperty("Cookie", TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
        }
    }

    // Faz uma chamada http, lê a resposta textual do servidor e encerra a conexão
    public static String fetchText(String url) throws NetworkException {
        // This buffer stays empty if the read fails. The exception is then thrown, so an empty
        // string is never returned by mistake.
        StringBuffer out = new StringBuffer("");
        HttpURLConnection conn = null;
        try {
            URL urlParsed = new URL(url);
            // Abre a conexão
            conn = (HttpURLConnection) urlParsed.openConnection();
            // Cookies must be attached before getInputStream, because that call sends the request.
            attachCookies(conn);

            // Tempo limite de 5000 milissegundos (5s) para estabelecer a conexão
            conn.setConnectTimeout(5000);

            // Recupera a resposta bruta
            InputStream in = conn.getInputStream();
            // The reader uses the platform's default charset, not one taken from the response
            // headers.
            InputStreamReader reader = new InputStreamReader(in);
            int data = reader.read();
            // Monta o texto caractere a caractere iterando sobre a stream
            while (data != -1) {
                out.append((char)data);
                data = reader.read();
            }
            // Guarda os cookies recebidos nesta resposta
            storeCookies(conn);
        } catch (Exception e) {
            // Every failure, including a bad URL, reaches the caller wrapped as NetworkException.
            throw new NetworkException(e);
        } finally {
            // Fecha a conexão mesmo em caso de erro
            if (conn != null) {
                // Runs on both success and failure. Cookies were already read before this point.
                conn.disconnect();
            }
        }
        return out.toString();
    }

    // Baixa o conteúdo de uma URL remota convertendo seu InputStream em um bloco de bytes
    public static byte[] downloadBytes(Context context, String url) {
        // No timeout is set here.
        try {
            URL mediaURL = new URL(url);
            // Abre o stream do conteúdo remoto
            InputStream is = (InputStream)mediaURL.getContent();
            try {
                // Buffer de leitura
                byte[] buffer = new byte[8192];

                int n;
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                // Lê aos poucos conforme enche o buffer e grava no array final de Output
                while (-1 != (n = is.read(buffer))) {
                    output.write(buffer, 0, n);
                }

                // Holds the whole download in memory, so large files grow the heap to match.
                byte[] data = output.toByteArray();
                return data;
            } finally {
                // Fecha o stream, e com ele a conexão, mesmo em caso de erro
                is.close();
            }
        } catch (MalformedURLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IOException e) {
            // Registra a falha no Firebase Crashlytics
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returns null after any URL or IO error. Callers must check for null.
        return null;
    }
}
