/*
 * Creates and opens the app's SQLite file at schema version 1 and defines eight tables: downloaded
 * birds with image and sound blobs, messages, settings and their items, favorites, default
 * additional sounds with their license lines, and stars. Upgrades rerun this same creation code
 * instead of migrating existing tables.
 */
package com.galteno.omundodospassaros.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The version number passed here decides when onUpgrade runs: raising it makes
        // SQLiteOpenHelper call onUpgrade with the stored version and the new one.
        super(context, "o_mundo_dos_passaros.dat", null, 1);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Stores the small image, the large image and the sound as BLOB columns whose names match
        // the three byte arrays of BirdMedia.
        String query = "CREATE TABLE TABLE_BAIXADO (id TEXT, nome TEXT, nomeCientifico TEXT, nacionalidade TEXT, image  BLOB, imageGrande BLOB, sound BLOB)";
        // Each CREATE runs in its own try block, so a table that fails to be created does not stop
        // the tables after it.
        try {
            db.execSQL(query);
        } catch (Throwable e) {

        }

        String mensagem = "CREATE TABLE MENSAGEM(id INTEGER PRIMARY KEY AUTOINCREMENT ,mensagem TEXT, data_hora TEXT, lida TEXT)";
        try {
            db.execSQL(mensagem);
        } catch (Throwable e) {

        }

        String configuracoes = "CREATE TABLE CONFIGURACOES (id INTEGER PRIMARY KEY AUTOINCREMENT,  nome TEXT)";
        try {
            db.execSQL(configuracoes);
        } catch (Throwable e) {

        }

        String favoritos = "CREATE TABLE FAVORITOS (id TEXT, nome TEXT, nomeCientifico TEXT, nacionalidade TEXT)";
        try {
            db.execSQL(favoritos);
        } catch (Throwable e) {

        }

        String itensConfiguracoes = "CREATE TABLE ITENS_CONFIGURACOES (id INTEGER PRIMARY KEY AUTOINCREMENT, id_configuracao INTEGER,  valor TEXT)";
        try {
            db.execSQL(itensConfiguracoes);
        } catch (Throwable e) {

        }

        String sonsAdicionais = "CREATE TABLE SONS_ADICIONAIS_PADRAO (id INTEGER, nome TEXT, aqruivo TEXT, icone TEXT, habilitado INTEGER)";
        try {
            db.execSQL(sonsAdicionais);
        } catch (Throwable e) {

        }

        String licencas = "CREATE TABLE LICENCA_SONS_ADICIONAIS_PADRAO (id_item_padrao INTEGER, linha_licenca TEXT, is_link INTEGER)";
        try {
            db.execSQL(licencas);
        } catch (Throwable e) {

        }

        String estrelas = "CREATE TABLE ESTRELAS (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, exibir TEXT)";
        try {
            db.execSQL(estrelas);
        } catch (Throwable e) {

        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables that already exist are skipped by the failing CREATE statements
        if (oldVersion != newVersion)
            onCreate(db);

    }

}
