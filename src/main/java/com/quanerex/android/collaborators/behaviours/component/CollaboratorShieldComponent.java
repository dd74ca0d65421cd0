/*
 * Decides whether a collaborator should see a shield layout over the screen. The two setters store
 * a show flag and a mode, and shouldShowShieldLayout returns that flag only while SessionProvider
 * reports a collaborator. In SHOW_SHIELD mode the flag is first recomputed from the session: the
 * shield shows when some requested scope is relevant to this user and missing from the granted
 * scopes. A requested scope is relevant if it is a platform module for a non-operator, a module
 * name for an operator, or a permission name while the session already holds any permission name.
 */
package com.quanerex.android.collaborators.behaviours.component;

import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SessionProvider;
import com.quanerex.android.collaborators.CollaboratorComponent;
import com.quanerex.android.collaborators.CollaboratorScopes;
import com.quanerex.android.collaborators.behaviours.models.ConfigurationMode;

import java.util.Arrays;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class CollaboratorShieldComponent implements CollaboratorComponent {
    /**
     * Starts true, so the shield shows for a collaborator until a setter or a SHOW_SHIELD
     * evaluation changes it.
     */
    private boolean mustShowShield = true;
    private ConfigurationMode currentMode = ConfigurationMode.SUPPORT_OPERATORS;
    /**
     * Starts as Kotlin's empty set; evaluated as is, the scope loop never runs, so no scope is
     * missing and the shield is hidden.
     */
    private Set<String> requestedScopes = EmptySet.INSTANCE;

    @Override
    public void setShowShield(boolean mustShowShield) {
        // Stored unchanged, and the SET_SHOW_SHIELD mode keeps shouldShowShieldLayout from
        // overwriting it.
        this.mustShowShield = mustShowShield;
        currentMode = ConfigurationMode.SET_SHOW_SHIELD;
    }

    @Override
    public void supportOperators(boolean enableOperators) {
        // Inverted: supportOperators(true) stores false, so a collaborator gets no shield;
        // supportOperators(false) shows it.
        mustShowShield = !enableOperators;
        currentMode = ConfigurationMode.SUPPORT_OPERATORS;
    }

    public final boolean shouldShowShieldLayout() {
        // Only this mode recomputes, and the result overwrites mustShowShield, so it persists into
        // later calls.
        if (ConfigurationMode.SHOW_SHIELD == currentMode) {
            String[] scopesArray = requestedScopes.toArray(new String[0]);
            String[] copyScopes = Arrays.copyOf(scopesArray, scopesArray.length);

            Set<String> grantedScopes;
            Session session = SessionProvider.getSession();
            // Short-circuits to false on a null session or null scope set, which hides the shield.
            mustShowShield = session != null &&
                (grantedScopes = session.getScopes()) != null &&
                SessionProvider.isCollaborator() && checkIsMissingScopes(copyScopes, grantedScopes);
        }

        // The collaborator check applies in every mode, so non-collaborators never get the shield.
        return SessionProvider.isCollaborator() && mustShowShield;
    }

    /**
     * Returns true at the first requested scope that is relevant to this user and absent from
     * operatorScopes; an empty array gives false.
     */
    private boolean checkIsMissingScopes(String[] copyScopes, Set<String> operatorScopes) {
        // Operator status is read once, then picks which module list applies to each scope below.
        boolean isOperator = checkIsOperator();
        boolean isMissingScopes = false;
        for (String scope : copyScopes) {

            boolean isScopeInPlatformModules = !isOperator && CollaboratorScopes.platformModules.contains(scope);
            boolean isScopeInModuleNames = isOperator && CollaboratorScopes.moduleNames.contains(scope);
            boolean isScopeInPermissionNames = checkIsScopeInPermissionNames(operatorScopes, scope);
            boolean needsEvaluateTheScope = isScopeInPlatformModules || isScopeInModuleNames || isScopeInPermissionNames;

            // Example: an operator requests a scope found in moduleNames but not granted, so the
            // loop stops and returns true.
            if (needsEvaluateTheScope && !operatorScopes.contains(scope)) {
                isMissingScopes = true;
                break;
            }
        }

        return isMissingScopes;
    }

    /**
     * True when the session holds at least one of the listed scopes; a null session or null scope
     * set gives false.
     */
    private boolean checkIsOperator() {
        Set<String> operatorScopes;
        Session session = SessionProvider.getSession();
        if (session == null || (operatorScopes = session.getScopes()) == null) {
            return false;
        }
        return operatorScopes.contains("balance") ||
            operatorScopes.contains("withdraw") ||
            operatorScopes.contains("fund") ||
            operatorScopes.contains("money_advance") ||
            operatorScopes.contains("activities") ||
            operatorScopes.contains("chargebacks") ||
            operatorScopes.contains("reports") ||
            operatorScopes.contains("mgm") ||
            operatorScopes.contains("charts") ||
            operatorScopes.contains("credits") ||
            operatorScopes.contains("investments") ||
            operatorScopes.contains("collect") ||
            operatorScopes.contains("pay") ||
            operatorScopes.contains("business") ||
            operatorScopes.contains("account") ||
            operatorScopes.contains("operators") ||
            operatorScopes.contains("applications") ||
            operatorScopes.contains("developers") ||
            operatorScopes.contains("movements") ||
            operatorScopes.contains("show_all_activities") ||
            operatorScopes.contains("mediations") ||
            operatorScopes.contains("refund");
    }

    /**
     * Reads granted scopes from the current session, not from its first argument. It is true only
     * if the session holds some permissionNames entry and scope is itself one of them.
     */
    private boolean checkIsScopeInPermissionNames(Set<String> operatorScopes, String scope) {
        Set<String> grantedScopes;
        Session session = SessionProvider.getSession();
        boolean hasPermission = false;
        if (session != null && (grantedScopes = session.getScopes()) != null) {
            for (String scopeItem : (Iterable<String>) CollaboratorScopes.permissionNames) {
                if (grantedScopes.contains(scopeItem)) {
                    hasPermission = true;
                    break;
                }
            }
        }
        return hasPermission && CollaboratorScopes.permissionNames.contains(scope);
    }
}
