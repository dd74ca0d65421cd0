/*
 * Answers the identifier and password challenges with a saved credential and sends both answers in
 * a new login transaction. The credential's id, and its password when present, are first copied
 * into the shared SmartLockSaveHandler instance. LoginFlowManager then creates the transaction,
 * attaches contexts to the answers and performs the update.
 */
package com.quanerex.android.login;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.gson.JsonObject;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;

import java.util.List;

public abstract class CredentialChallengeBuilder {

    // answers the identifier and password challenges with a saved credential
    public static void buildCredentialChallenge(Credential credential) {
        SmartLockSaveHandler.getInstance().email = credential.getId();
        // A credential with no password leaves the password already held by the save handler
        // unchanged.
        if (credential.getPassword() != null) {
            SmartLockSaveHandler.getInstance().password = credential.getPassword();
        }
        String id = credential.getId();
        String password = credential.getPassword();
        LoginTransactionResource.Credentials credentials = new LoginTransactionResource.Credentials();
        List<ChallengeResponseResource.Response> responses = credentials.responses;
        ChallengeResponseResource.Response idResponse = new ChallengeResponseResource.Response();
        JsonObject idAnswer = new JsonObject();
        // Any id containing "@" goes out under code "email" with key "address". An id without one,
        // such as "reader_77", goes out under code "nickname".
        if (id.contains("@")) {
            idResponse.code = "email";
            idAnswer.addProperty("address", id);
        } else {
            idResponse.code = "nickname";
            idAnswer.addProperty("nickname", id);
        }
        idResponse.answer = idAnswer;
        responses.add(idResponse);
        // This is the same list as responses, so the password answer is always second, after the
        // identifier answer.
        List<ChallengeResponseResource.Response> passwordResponses = credentials.responses;
        JsonObject passwordAnswer = new JsonObject();
        passwordAnswer.addProperty("password", password);
        ChallengeResponseResource.Response passwordResponse = new ChallengeResponseResource.Response();
        passwordResponse.code = "enter_password";
        passwordResponse.answer = passwordAnswer;
        passwordResponses.add(passwordResponse);
        LoginFlowManager instance = LoginFlowManager.getInstance();
        LoginTransactionResource createTransactionResource = instance.createTransactionResource();
        // This runs only after both answers are in the list, so the attach step sees the complete
        // list.
        instance.attachResponseContexts(credentials.responses);
        createTransactionResource.credentials = credentials;
        // The receiver check runs on the finished transaction, just before it is sent.
        instance.registerSmsReceiverIfNeeded(createTransactionResource);
        instance.loginClient.updateTransaction(instance.application, createTransactionResource);
    }
}
