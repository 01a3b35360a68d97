package com.galteno.omundodospassaros.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

// Auxiliar de solicitação de permissões perigosas
public class PermissionHelper {

    // Resultado retornado pelo controlador de permissões
    public class PermissionResult {
        /**
         * True only when a system dialog was started.
         */
        public boolean requested;
        public boolean granted;
    }

    // Verifica quais permissões estão concedidas e pede as que faltam
    public PermissionResult requestPermissions(
            Activity context, int requestId, String... permissionIds) {

        PermissionResult result = new PermissionResult();
        List<String> permissionIdsNeeded = new ArrayList<>();

        // Cruza a lista exigida pelo app com as autorizações dadas pelo sistema operacional
        for (String permission : permissionIds) {
            // Each permission is checked on its own. Only the missing ones are collected.
            boolean granted = ContextCompat.checkSelfPermission(context,
                    permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                // Permissão ainda não concedida: precisa ser pedida
                permissionIdsNeeded.add(permission);
            }
        }

        // Cenário de sucesso: todas as permissões já foram concedidas
        if (permissionIdsNeeded.isEmpty()) {
            result.requested = false;
            // No dialog is shown. The caller can go ahead right away.
            result.granted = true;
        } else {
            // Cenário pendente: aciona o diálogo nativo do Android.
            result.granted = false;
            // granted stays false even if the user agrees later. That answer only arrives in the
            // callback.
            result.requested = true;
            String[] permissionsRequested = new String[permissionIdsNeeded.size()];
            permissionIdsNeeded.toArray(permissionsRequested);
            // O Android retornará essa resposta de forma assíncrona no seu método onRequestPermissionsResult
            ActivityCompat.requestPermissions(
                    context, permissionsRequested, requestId);
        }

        return result;
    }
}
