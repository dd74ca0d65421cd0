/*
 * Backend stand-in: a small HTTP server on this machine (plain JDK com.sun.net.httpserver) that
 * plays the app's servers for runs and tests. The app reaches it through the system property
 * app.backend.url, which RestClientBuilder reads when it builds a client. It computes each answer
 * from the request and its own state: the sites it knows, the version policy, the navigation and
 * stimulator version put with putNavigation and setStimulatorVersion, and a forced failure.
 * It serves GET shipping/application/configuration/mobile?site=&scope= (the app configuration
 * that ConfigApi asks for, with the prefetch put with setResourcePrefetch) and GET remote_resources/{type}/{name} (the bytes of an on-demand
 * resource put with putResource); PUT devices/{deviceId} registers a device for push (DELETE
 * removes it: 404 if unknown), POST news/{id}/arrived takes a push acknowledgement and GET
 * deeplinks/{environment}/v1/{platformId}-{siteId}.json answers the internal-deeplinks configuration
 * put with putDeeplinks (404 if none); POST shipping/rtt/... registers real-time tracking devices,
 * switches their tracking and keeps the fixes they post; GET, POST and PUT logistics/driver/mobile
 * answer the driver flow put with putFlow; POST and PUT of a flux module's flow path play the flow put
 * with putFluxFlow (POST opens a session at its first step, PUT moves a known session to its
 * next_step, an unknown session gets 419); POST device_attestation/v3/android/attest_token issues an
 * attest token and asks for a Play Integrity verdict on a nonce, and .../attest_token/link links a
 * token to the verdict it got (an integrity token whose request details carry the nonce issued
 * with the attest token, as the integrity service's stand-in makes it) and answers a link seed;
 * GET shipping/stimulator/v0/events serves the stimulus events put with putStimulusEvent, and
 * POST shipping/stimulator/geofences and logistics/driver/mobile/near keep the geofence reports they
 * carry (400 when none is named); GET kyc-middle-end/landing, challenges and congrats and POST
 * kyc-middle-end/challenges play the KYC flow put with putKycFlow for the initiative that the
 * X-KYC-Initiative-ID header names, and POST kyc-middle-end/challenges/{id}/upload keeps the name
 * and size of each file that it carries; POST .../photos and POST auth/identity/{id}/documentation/{type}
 * (an identity document's picture) and POST mpmobile/profile_picture/me (the driver's profile picture) keep the file of a multipart photo upload; auth/identity plays
 * the identity validations put with putIdentityValidation (IdentityValidationRoutes); GET
 * liveness/detection/initialization and /customization the liveness sessions put with putLiveness (LivenessRoutes);
 * POST addresses/middle_end/mobile/start and /save open and save the address form (AddressesRoutes); a GET
 * of a web link that carries x-native-deeplink: true answers the app deeplink put for its path with
 * putWebLink (404 if none); account_recovery and recovery_attempt play the account recovery
 * (AccountRecoveryRoutes); registration/{flow} opens, saves and updates a sign-up (RegistrationRoutes); GET and POST portable-widget/modal serve the account widget and its
 * unlinks (PortableWidgetRoutes); POST authenticators/phone_validation opens a phone validation,
 * and its /{id}/code and /{id}/code/validation send and check its code (PhoneValidationRoutes);
 * auth_risk/device_anomalies, screenlock/challenge, authenticators/totp_in_app/enrollment,
 * authenticators/face and the GET / ping play the security services (SecurityRoutes); GET and HEAD of a
 * document put with putDocument serve its bytes, and POST shipping/{site}/fiscalization/pdf/mobile the PDF
 * of a token put with putFiscalToken (DocumentRoutes);
 * users/me/newsgroups serves the notification center's news and users/me/notification_preferences its
 * settings (NotificationCenterRoutes); POST and PUT login/transactions play the login transaction
 * (LoginRoutes), and PUT mobile_authentications and POST auth/logout/mobile refresh and end its
 * sessions; public-key-enrollment-service/v1/key-set/public-key and enrollment/public-key give the
 * enrollment's server key and enroll a device's public key (EnrollmentRoutes);
 * hub/registration/valve decides between the registration hub and the legacy
 * registration (HubRoutes); POST tracks and tracks/mobile keep the melidata tracks that they carry
 * (TrackingRoutes); POST shipping/app/v1/metrics keeps each batch's metrics (MetricsRoutes); POST
 * errorux/traces keeps the error traces (ErrorTraceRoutes); GET
 * news/schedule/{id} tells whether a scheduled push may still show (NotificationsRoutes); any other path gets 404.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Backend implements AutoCloseable {

    public static final String PROPERTY = "app.backend.url";
    static final String CONFIGURATION_PATH = "/shipping/application/configuration/mobile";
    static final String RESOURCES_PATH = "/remote_resources/";
    static final String FLOW_PATH = "/logistics/driver/mobile";

    private final HttpServer server;
    private volatile List<String> sites = new ArrayList<>(Arrays.asList("MLA"));
    private volatile String suggestedMinimum;
    private volatile String mandatoryMinimum;
    private volatile Map<String, Object> resourcePrefetch;
    private volatile int failureCode;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> resources = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> devices = Collections.synchronizedMap(new HashMap<>());
    private final List<Map<String, Object>> stimulusEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<String> geofenceReports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> rttDevices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Boolean> rttTracking = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<Object>> rttLocations = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<Map<String, Object>>> deeplinks = Collections.synchronizedMap(new HashMap<>());
    /** The photos uploaded, each as "file name:size in bytes", oldest first. */
    private final List<String> uploadedPhotos = Collections.synchronizedList(new ArrayList<>());
    /** The app deeplinks that web links open, by the link's path. */
    private final Map<String, String> webLinks = Collections.synchronizedMap(new HashMap<>());

    private volatile String flow;
    /** The configuration's navigation (type and configuration) put with putNavigation; null: SINGLE with the login link. */
    private volatile JsonObject servedNavigation;
    private volatile String stimulatorVersion;
    /** The stand-in that start() began last: the one the app is pointed at. */
    private static volatile Backend current;
    /** The account recovery routes (account_recovery, recovery_attempt). */
    private final AccountRecoveryRoutes accountRecovery = new AccountRecoveryRoutes();
    private final RegistrationRoutes registration = new RegistrationRoutes();
    /** The portable widget routes (portable-widget/modal). */
    private final PortableWidgetRoutes portableWidget = new PortableWidgetRoutes();
    private final AddressesRoutes addresses = new AddressesRoutes();
    /** The unified onboarding's flows (onboarding-unificado/...), UoRoutes. */
    public final UoRoutes uo = new UoRoutes();
    private final PhoneValidationRoutes phoneValidation = new PhoneValidationRoutes();
    /** The security routes (risk anomaly reports). */
    private final SecurityRoutes security = new SecurityRoutes();
    /** The notification center's news (users/me/newsgroups). */
    private final NotificationCenterRoutes notificationCenter = new NotificationCenterRoutes();
    private final DocumentRoutes documents = new DocumentRoutes();
    /** The public-key enrollment service's key set and enrollments, EnrollmentRoutes. */
    private final EnrollmentRoutes enrollment = new EnrollmentRoutes();
    /** The login transaction (login/transactions), LoginRoutes. */
    private final LoginRoutes login = new LoginRoutes(security::passReauth);
    /** The registration hub (hub/registration...), HubRoutes. */
    public final HubRoutes hub = new HubRoutes();
    /** A module's offline mode (.../mobile/offline-mode): its template and synced outputs, OfflineRoutes. */
    public final OfflineRoutes offline = new OfflineRoutes();
    /** The melidata tracks received (tracks, tracks/mobile), TrackingRoutes. */
    public final TrackingRoutes tracking = new TrackingRoutes();
    /** The driver login's welcome and terms screens by site, DriverLoginRoutes. */
    public final DriverLoginRoutes driverLogin = new DriverLoginRoutes();
    /** The metricat metrics received (shipping/app/v1/metrics), MetricsRoutes. */
    public final MetricsRoutes metrics = new MetricsRoutes();
    /** The error traces received (errorux/traces), ErrorTraceRoutes. */
    public final ErrorTraceRoutes errorTraces = new ErrorTraceRoutes();
    /** The push notifications' schedule checks (news/schedule/{id}), NotificationsRoutes. */
    public final NotificationsRoutes notifications = new NotificationsRoutes();
    /** The identity validations (document verification) by transaction (IdentityValidationRoutes). */
    private final IdentityValidationRoutes identityValidations = new IdentityValidationRoutes(uploadedPhotos);
    /** The liveness sessions (face scan) by transaction (LivenessRoutes). */
    private final LivenessRoutes liveness = new LivenessRoutes();
    /** The flux flows by module path (steps and first step), and the current step of each session opened. */
    private final Map<String, JsonObject> fluxFlows = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> fluxSessions = Collections.synchronizedMap(new HashMap<>());
    /** The outputs (the body's data) that each flux session's last move (PUT) carried. */
    private final Map<String, JsonElement> fluxOutputs = Collections.synchronizedMap(new HashMap<>());
    /** The driver's account screens by their path under account/ (menu, profile, qr_scan, toc, toc/congrats...). */
    private final Map<String, JsonElement> accountScreens = Collections.synchronizedMap(new HashMap<>());
    /** The KYC flows by initiative: landing, the challenges still to answer, the answers posted, congrats. */
    private final Map<String, Map<String, Object>> kycFlows = Collections.synchronizedMap(new HashMap<>());
    /** The attest tokens issued, by token: mobile_id, nonce and the verdict linked (none until then). */
    private final Map<String, Map<String, Object>> attestTokens = Collections.synchronizedMap(new HashMap<>());

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the app at it through {@link #PROPERTY}. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(0);
        System.setProperty(PROPERTY, backend.url());
        current = backend;
        return backend;
    }

    /** The stand-in that start() began last, which the app is pointed at. */
    public static Backend current() {
        return current;
    }

    /** The user registered under this email (the form's outputs and its id), or null (RegistrationRoutes). */
    public Map<String, String> registeredUser(String email) {
        return registration.user(email);
    }

    /** A challenge (type, configuration: url, callbackUrl, title) that the registration form's step carries (RegistrationRoutes). */
    public void putRegistrationChallenge(String challengeJson) {
        registration.putChallenge(challengeJson);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** A user that the login transaction knows by email and by nickname, with its password. */
    public void putLoginUser(long id, String nickname, String email, String firstName, String password) {
        login.putUser(id, nickname, email, firstName, password);
    }

    /** The challenge (code, data, deeplink...) that the login asks of the user after its identification. */
    public void putLoginChallenge(String nickname, String challengeJson) {
        login.putChallenge(nickname, com.google.gson.JsonParser.parseString(challengeJson).getAsJsonObject());
    }

    /** A scoped session (scope and ttl in milliseconds, or null for none) that the user's later grant_session steps carry. */
    public void putLoginScope(String nickname, String scope, Long ttlMillis) {
        login.putScope(nickname, scope, ttlMillis);
    }

    /** Other applications of the family (by package) that the user's login grants also carry a token for. */
    public void putLoginApplications(String nickname, java.util.Collection<String> packages) {
        login.putApplications(nickname, packages);
    }

    /** The public key (Base64) that the public-key enrollment service enrolled for this user, or null (EnrollmentRoutes). */
    public String enrolledPublicKey(String userId) {
        return enrollment.enrolledKey(userId);
    }

    /** The device profile id of the login's live session of this access token, or null (none, or logged out). */
    public String loginSession(String accessToken) {
        return login.session(accessToken);
    }

    /** The access tokens that the login's grant_session steps issued, oldest first. */
    public List<String> loginTokens() {
        return login.tokens();
    }

    /** The account widget that GET portable-widget/modal serves (user_id, header, menu, footer). */
    public void putPortableWidget(String widgetJson) {
        portableWidget.put(widgetJson);
    }

    /** The document (a PDF, by its .pdf name) that GET and HEAD of this path serve (DocumentRoutes). */
    /** The device header that the last portable-widget/modal request carried under this name, or null. */
    public String portableWidgetHeader(String name) {
        return portableWidget.deviceHeaders.get(name);
    }

    public void putDocument(String path, byte[] bytes) {
        documents.put(path, bytes);
    }

    /** A fiscal document's token: POST shipping/{site}/fiscalization/pdf/mobile answers its PDF (DocumentRoutes). */
    public void putFiscalToken(String token) {
        documents.putFiscalToken(token);
    }

    /**
     * An identity validation of this transaction: its step models in order (model_id, deeplink...),
     * played by auth/identity (IdentityValidationRoutes); its identity id is "iv-" + transactionId.
     */
    public void putIdentityValidation(String transactionId, List<String> stepJsons) {
        identityValidations.put(transactionId, stepJsons);
    }

    /**
     * A liveness session of this transaction: its initialization model (the face-scan keys) and its
     * customization model (the screens), served by liveness/detection (LivenessRoutes).
     */
    public void putLiveness(String transactionId, String initializationJson, String customizationJson) {
        liveness.put(transactionId, initializationJson, customizationJson);
    }

    /** A liveness session as above whose face scan, once validated, goes on to this callback link. */
    public void putLiveness(String transactionId, String initializationJson, String customizationJson, String callbackUrl) {
        liveness.put(transactionId, initializationJson, customizationJson, callbackUrl);
    }

    /** The attest tokens that a link gave their verdict. */
    public List<String> linkedAttestTokens() {
        synchronized (attestTokens) {
            List<String> linked = new ArrayList<>();
            attestTokens.forEach((token, issued) -> {
                if (issued.get("verdict") != null) {
                    linked.add(token);
                }
            });
            return linked;
        }
    }

    /** The attestation token that the last face-scan validation of this transaction carried, or null. */
    public String livenessAttestationToken(String transactionId) {
        return liveness.attestationToken(transactionId);
    }

    /** The document number that the identity validation of this transaction got, or null. */
    public String identityDocumentNumber(String transactionId) {
        IdentityValidationRoutes.Validation validation = identityValidations.validation(transactionId);
        return validation == null ? null : validation.documentNumber;
    }

    /** The document that the identity validation of this transaction chose in its bottom sheet, or null. */
    public String identityVanillaDocument(String transactionId) {
        IdentityValidationRoutes.Validation validation = identityValidations.validation(transactionId);
        return validation == null ? null : validation.vanillaDocument;
    }

    /** The addresses that the address form saved, in order: id and street_name. */
    public List<Map<String, Object>> savedAddresses() {
        return addresses.addresses();
    }

    /** Keeps an address as the address form's save does (the address list shows it). */
    public void saveAddress(String streetName) {
        addresses.saveAddress(streetName);
    }

    /** Makes the zip code finder's lookup (GET countries/{country}/zip_codes/{zip_code}) know this zip code. */
    public void putZipCode(String country, String zipCode, String state, String city) {
        addresses.putZipCode(country, zipCode, state, city);
    }

        /** The accounts unlinked through POST portable-widget/modal, in order. */
    public List<String> unlinkedAccounts() {
        return portableWidget.unlinked();
    }

    /** A screen-lock challenge that the app may finish once; fallbackDisabled is what its info answers. */
    public void putScreenlockChallenge(String transactionId, boolean fallbackDisabled) {
        security.putScreenlockChallenge(transactionId, fallbackDisabled);
    }

    /** A required action (flow) of the user, that the user blocker's shield shows; forceBlocker as the server tells it. */
    public void putRequiredAction(String flowId, boolean forceBlocker) {
        security.putRequiredAction(flowId, forceBlocker);
    }

    /** The user's required actions not dismissed yet, in the order put. */
    public List<String> requiredActions() {
        return security.requiredActions();
    }

    /** The reauth policy of an operation: verify, block or remote_traces; an operation without one is not configured. */
    public void putReauthOperation(String operationId, String policy) {
        security.putReauthOperation(operationId, policy);
    }

    /** The transactions that this operation's reauths opened, oldest first. */
    public List<String> reauthTransactions(String operationId) {
        return security.reauthTransactions(operationId);
    }

    /** When the user last passed the app lock's screen lock (PUT screenlock/last_authentications), or null. */
    public Long lastAuthentication() {
        return security.lastAuthentication();
    }

    /** The screen lock status (block type SECURITY_BLOCKER, AUTO_ENROLL, NONE... and locks) that the session with this token gets. */
    public void putSecurityStatus(String token, String blockType, boolean appLock, boolean flowLock) {
        security.putSecurityStatus(token, blockType, appLock, flowLock);
    }

    /** The users whose security blocker reauth the app confirmed (POST users/{id}/security_preferences/app_security). */
    public List<String> appSecurityUpdates() {
        return security.appSecurityUpdates();
    }

    /** The method (DEVICE_CREDENTIAL, BIOMETRIC...) with which the app finished this challenge, or null. */
    public String screenlockMethodUsed(String transactionId) {
        return security.screenlockMethodUsed(transactionId);
    }

    /** The status of this TOTP-in-app enrollment (pending, verified), or null if the app opened none. */
    public String totpEnrollmentStatus(String enrollmentId) {
        return security.totpEnrollmentStatus(enrollmentId);
    }

    /** The device (fsuuid) that ended this TOTP-in-app transaction without enrollment, or null. */
    public String totpAbortedBy(String transactionId) {
        return security.abortedBy(transactionId);
    }

    /** The code that the liveness step hands back for this face-auth transaction (pol id), or null. */
    public String faceLivenessCode(String polTransactionId) {
        return security.faceLivenessCode(polTransactionId);
    }

    /** The risk anomaly reports (os_biometric, jailbreak) that this device sent, as JSON, oldest first. */
    public List<String> anomalies(String deviceId) {
        List<String> reports = new ArrayList<>();
        security.anomalies(deviceId).forEach(report -> reports.add(report.toString()));
        return reports;
    }

    /** Makes the account recovery of this transaction answer 410 (timed out) from now on. */
    public void expireRecovery(String transactionId) {
        accountRecovery.expire(transactionId);
    }

    /** Puts a waiting period of this many hours on the account recovery of this transaction (its next step is on hold). */
    public void holdRecovery(String transactionId, int hours) {
        accountRecovery.hold(transactionId, hours);
    }

    /** A news item (newsgroup_id, type, content_data...) of the user's notification center, after those put before. */
    public void putNews(String newsJson) {
        notificationCenter.put(newsJson);
    }

    /** The ids of the news not deleted, in order. */
    public List<String> newsIds() {
        return notificationCenter.ids();
    }

    /** The notification preferences (categories and their types' values) of this device. */
    public void putNotificationPreferences(String deviceId, String preferencesJson) {
        notificationCenter.putPreferences(deviceId, preferencesJson);
    }

    /** The value that this device's preferences hold for a type of a category, or null. */
    public String notificationPreference(String deviceId, String category, String type) {
        return notificationCenter.preference(deviceId, category, type);
    }

    /** The sites the configuration offers; one site skips the country selector, several show it. */
    public void setSites(String... siteIds) {
        sites = new ArrayList<>(Arrays.asList(siteIds));
    }

    public void setVersionPolicy(String suggested, String mandatory) {
        suggestedMinimum = suggested;
        mandatoryMinimum = mandatory;
    }

    /**
     * The configuration's navigation: its type (SINGLE or HYBRID) and configuration (a JSON object: a single one's
     * deeplink and known_links; a hybrid one's deeplink, root_tab, style, single and tabs, each with its id, icon, text,
     * default_deeplink and known_links).
     */
    public void putNavigation(String type, String configurationJson) {
        JsonObject nav = new JsonObject();
        nav.addProperty("type", type);
        nav.add("configuration", JsonParser.parseString(configurationJson));
        servedNavigation = nav;
    }

    /** The stimulator_enable_version that the configuration sends (none when null). */
    public void setStimulatorVersion(String version) {
        stimulatorVersion = version;
    }

    /** The resources that the configuration asks the app to prefetch, under this cache version (none when null). */
    public void setResourcePrefetch(long cacheVersion, String... names) {
        Map<String, Object> prefetch = new LinkedHashMap<>();
        prefetch.put("resources", new ArrayList<>(Arrays.asList(names)));
        prefetch.put("cache_version", cacheVersion);
        resourcePrefetch = names.length == 0 ? null : prefetch;
    }

    /** Serves these bytes for the on-demand resource of this type (image, json, font) and name. */
    public void putResource(String type, String name, byte[] bytes) {
        resources.put(type + "/" + name, bytes);
    }

    /** Serves these deeplink configurations (path, params, alias, subdomain) for the environment, platform and site. */
    public void putDeeplinks(String environment, String platformId, String siteId, List<Map<String, Object>> configs) {
        deeplinks.put(environment + "/v1/" + platformId + "-" + siteId + ".json", new ArrayList<>(configs));
    }

    /** The app deeplink that a web link with this path opens. */
    public void putWebLink(String path, String deeplink) {
        webLinks.put(path, deeplink);
    }

    /** Turns on a flag of the public-key enrollment service (SecurityRoutes). */
    public void enableEnrollmentFlag(String flag) {
        security.enableEnrollmentFlag(flag);
    }

    /** The JSON body of the current registration of this device, or null when it has none. */
    public String device(String deviceId) {
        return devices.get(deviceId);
    }

    /** Real-time tracking: whether the device registered under this id is tracking, and the fixes it posted. */
    public boolean rttTracking(String deviceId) {
        return Boolean.TRUE.equals(rttTracking.get(deviceId));
    }

    public List<Object> rttLocations(String deviceId) {
        return new ArrayList<>(rttLocations.getOrDefault(deviceId, Collections.emptyList()));
    }

    /** The driver flow (session_id, current_step, steps) that GET, POST and PUT logistics/driver/mobile answer. */
    public void putFlow(String flowJson) {
        flow = flowJson;
    }

    /** The flux flow that a module's flow path (e.g. /shipping/MLB/stops/its/mobile) serves: its steps by id, and the step a new session opens at. */
    public void putFluxFlow(String path, String stepsJson, String firstStep) {
        JsonObject fluxFlow = new JsonObject();
        fluxFlow.add("steps", JsonParser.parseString(stepsJson));
        fluxFlow.addProperty("first_step", firstStep);
        fluxFlows.put(path, fluxFlow);
    }

    /** The screen (component_order, components, header...) that GET shipping/user/{site}/account/{screen}/mobile serves. */
    public void putAccountScreen(String screen, String screenJson) {
        accountScreens.put(screen, JsonParser.parseString(screenJson));
    }

    /** The sessions opened on the flux flows, with the step each stands on. */
    public Map<String, String> fluxSessions() {
        return new HashMap<>(fluxSessions);
    }

    /** The outputs that a flux session's last move carried, as JSON ("null" when none). */
    public String fluxOutputs(String sessionId) {
        return String.valueOf(fluxOutputs.get(sessionId));
    }

    /**
     * The KYC flow of this initiative: the landing that GET kyc-middle-end/landing answers (null: 404),
     * the challenges that GET kyc-middle-end/challenges answers one at a time, each POST answer moving
     * to the next (after the last, flow_status success with a redirect to the request's callback query),
     * and the congrats of GET kyc-middle-end/congrats.
     */
    public void putKycFlow(String initiative, Map<String, Object> landing, List<Map<String, Object>> challenges, Map<String, Object> congrats) {
        Map<String, Object> kycFlow = new HashMap<>();
        kycFlow.put("landing", landing);
        kycFlow.put("challenges", Collections.synchronizedList(new ArrayList<>(challenges)));
        kycFlow.put("answers", Collections.synchronizedList(new ArrayList<String>()));
        kycFlow.put("uploads", Collections.synchronizedList(new ArrayList<String>()));
        kycFlow.put("congrats", congrats);
        kycFlows.put(initiative, kycFlow);
    }

    /** The JSON bodies that the app posted to kyc-middle-end/challenges for this initiative, oldest first. */
    @SuppressWarnings("unchecked")
    public List<String> kycAnswers(String initiative) {
        Map<String, Object> kycFlow = kycFlows.get(initiative);
        return kycFlow == null ? Collections.emptyList() : new ArrayList<>((List<String>) kycFlow.get("answers"));
    }

    /** The files that the app uploaded to kyc-middle-end/challenges/{id}/upload for this initiative, each as "challenge id/part name/file name:size in bytes", oldest first. */
    @SuppressWarnings("unchecked")
    public List<String> kycUploads(String initiative) {
        Map<String, Object> kycFlow = kycFlows.get(initiative);
        return kycFlow == null ? Collections.emptyList() : new ArrayList<>((List<String>) kycFlow.get("uploads"));
    }

    /** Adds a stimulus event (id, type, frequency, execution_type, data) to those that the events read serves. */
    public void putStimulusEvent(Map<String, Object> event) {
        stimulusEvents.add(event);
    }

    /** The JSON bodies of the stimulator's geofence reports and the driver's near notifications, oldest first. */
    public List<String> geofenceReports() {
        return new ArrayList<>(geofenceReports);
    }

    /** Answers every request with this HTTP status until it is set back to 0. */
    public void failWith(int httpStatus) {
        failureCode = httpStatus;
    }

    /** The photos uploaded through POST .../photos, each as "file name:size in bytes", oldest first. */
    public List<String> uploadedPhotos() {
        return new ArrayList<>(uploadedPhotos);
    }

    /** Method, path and query of each request received, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The JSON request that opened this phone validation (POST authenticators/phone_validation), or null. */
    public JsonObject phoneValidation(String id) {
        return phoneValidation.validation(id);
    }

    /** The code that the phone validation stand-in last sent for this validation, or null. */
    public String phoneValidationCode(String id) {
        return phoneValidation.code(id);
    }

    @Override
    public void close() {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        Map<String, String> params = parseQuery(query);
        if (failureCode != 0) {
            reply(exchange, failureCode, error("server_error", "failure set by the test"));
        } else if (path.endsWith(FLOW_PATH) && flow != null) {
            flow(exchange);
        } else if (fluxFlows.containsKey(path) && ("POST".equals(exchange.getRequestMethod()) || "PUT".equals(exchange.getRequestMethod()))) {
            fluxFlow(exchange, fluxFlows.get(path));
        } else if (path.matches("/shipping/user/[^/]+/account/.+/mobile") && "GET".equals(exchange.getRequestMethod())) {
            // A driver's screen needs the carrier and the vehicle that the app sends.
            String screen = path.substring(path.indexOf("/account/") + 9, path.length() - "/mobile".length());
            boolean known = accountScreens.containsKey(screen) && params.containsKey("carrier_id") && params.containsKey("vehicle_id");
            reply(exchange, known ? 200 : 404, known ? accountScreens.get(screen) : error("not_found", path));
        } else if (path.endsWith(CONFIGURATION_PATH) && "GET".equals(exchange.getRequestMethod())) {
            configuration(exchange, params.get("site"));
        } else if (path.startsWith("/shipping/rtt/") && "POST".equals(exchange.getRequestMethod())) {
            rtt(exchange, path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (path.contains(RESOURCES_PATH) && resources.containsKey(path.substring(path.indexOf(RESOURCES_PATH) + RESOURCES_PATH.length()))) {
            byte[] bytes = resources.get(path.substring(path.indexOf(RESOURCES_PATH) + RESOURCES_PATH.length()));
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else if (path.matches(".*/devices/[^/]+") && "PUT".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            devices.put(path.substring(path.lastIndexOf('/') + 1), body);
            reply(exchange, 200, Collections.singletonMap("registered", true));
        } else if (path.matches(".*/devices/[^/]+") && "DELETE".equals(exchange.getRequestMethod())) {
            boolean known = devices.remove(path.substring(path.lastIndexOf('/') + 1)) != null;
            reply(exchange, known ? 200 : 404, known ? Collections.singletonMap("registered", false) : error("not_found", path));
        } else if (path.contains("/kyc-middle-end/")) {
            kyc(exchange, path.substring(path.indexOf("/kyc-middle-end/") + "/kyc-middle-end/".length()));
        } else if (path.endsWith("/shipping/stimulator/v0/events") && "GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 200, new ArrayList<>(stimulusEvents));
        } else if ((path.endsWith("/shipping/stimulator/geofences") || path.endsWith("/logistics/driver/mobile/near")) && "POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A report names at least one geofence (or, near a stop, its shipment): an empty list is refused.
            boolean named = body.contains("\"id\"") || body.contains("\"shipment_id\"");
            if (named) {
                geofenceReports.add(body);
            }
            reply(exchange, named ? 200 : 400, named ? Boolean.TRUE : error("bad_request", "no geofence in " + body));
        } else if (path.matches(".*/news/[^/]+/arrived") && "POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 200, Collections.singletonMap("arrived", true));
        } else if (path.endsWith("/v3/android/attest_token") && "POST".equals(exchange.getRequestMethod())) {
            attestToken(exchange, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } else if (path.endsWith("/v3/android/attest_token/link") && "POST".equals(exchange.getRequestMethod())) {
            linkAttestToken(exchange, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } else if (path.matches(".*/deeplinks/[^/]+/v1/[^/]+-[^/]+\\.json") && "GET".equals(exchange.getRequestMethod())) {
            List<Map<String, Object>> configs = deeplinks.get(path.substring(path.indexOf("/deeplinks/") + "/deeplinks/".length()));
            reply(exchange, configs == null ? 404 : 200, configs == null ? error("not_found", path) : configs);
        } else if (addresses.handles(path, exchange.getRequestMethod())) {
            addresses.handle(exchange, path, params);
        } else if (liveness.validates(path, exchange.getRequestMethod())) {
            liveness.validate(exchange);
        } else if (liveness.handles(path) && "GET".equals(exchange.getRequestMethod())) {
            liveness.handle(exchange, path);
        } else if (identityValidations.handles(path, exchange.getRequestMethod())) {
            identityValidations.handle(exchange, path);
        } else if (path.equals("/mpmobile/profile_picture/me") && "POST".equals(exchange.getRequestMethod())) {
            photoUpload(exchange); // the driver's profile picture
        } else if ((path.endsWith("/photos") || path.matches(".*/auth/identity/[^/]+/documentation/[^/]+")) && "POST".equals(exchange.getRequestMethod())) {
            photoUpload(exchange);
        } else if (uo.handles(path)) {
            uo.handle(exchange, path);
        } else if (portableWidget.handles(path)) {
            portableWidget.handle(exchange);
        } else if (enrollment.handles(path, exchange.getRequestMethod())) {
            enrollment.handle(exchange);
        } else if (login.handles(path, exchange.getRequestMethod())) {
            login.handle(exchange);
        } else if (phoneValidation.handles(path, exchange.getRequestMethod())) {
            phoneValidation.handle(exchange);
        } else if (security.handles(path)) {
            security.handle(exchange, path);
        } else if (documents.handles(path, exchange.getRequestMethod())) {
            documents.handle(exchange, path);
        } else if (tracking.handles(path, exchange.getRequestMethod())) {
            tracking.handle(exchange);
        } else if (offline.handles(path)) {
            offline.handle(exchange);
        } else if (metrics.handles(path, exchange.getRequestMethod())) {
            metrics.handle(exchange);
        } else if (errorTraces.handles(path, exchange.getRequestMethod())) {
            errorTraces.handle(exchange);
        } else if (notifications.handles(path, exchange.getRequestMethod())) {
            notifications.handle(exchange, path);
        } else if (driverLogin.handles(path, exchange.getRequestMethod())) {
            driverLogin.handle(exchange, path);
        } else if (hub.handles(path)) {
            hub.handle(exchange, path);
        } else if (registration.handles(path)) {
            registration.handle(exchange, path);
        } else if (accountRecovery.handles(path)) {
            accountRecovery.handle(exchange, path);
        } else if (notificationCenter.handles(path)) {
            notificationCenter.handle(exchange, path, params);
        } else if ("true".equals(exchange.getRequestHeaders().getFirst("x-native-deeplink")) && "GET".equals(exchange.getRequestMethod())) {
            String deeplink = webLinks.get(path);
            reply(exchange, deeplink == null ? 404 : 200, deeplink == null ? error("not_found", path) : Collections.singletonMap("deeplink", deeplink));
        } else {
            reply(exchange, 404, error("not_found", exchange.getRequestMethod() + " " + path));
        }
    }

    /**
     * POST .../photos and auth/identity/{id}/documentation/{type} take a multipart photo upload: its "file" part is kept as file name and size
     * (400 when the request carries none).
     */
    private void photoUpload(HttpExchange exchange) throws IOException {
        String file = photoFile(exchange);
        if (file != null) {
            uploadedPhotos.add(file);
        }
        reply(exchange, file != null ? 200 : 400, file != null ? Collections.singletonMap("uploaded", true) : error("bad_request", "no file part"));
    }

    /** The "file" part of a multipart photo upload, as "file name:size in bytes"; null when the request carries none. */
    static String photoFile(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                String name = part.substring(0, headersEnd).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                file = name + ":" + (part.length() - headersEnd - 6);
            }
        }
        return file;
    }

    /**
     * POST shipping/rtt/devices registers a device and answers its new id; devices/{id}/start_tracking
     * and stop_tracking switch its tracking; adapters/normalized/locations keeps the posted fixes of
     * the body's device_id. An unknown device gets 404, a request without a session 401.
     */
    private void rtt(HttpExchange exchange, String path, String body) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            reply(exchange, 401, error("unauthorized", "a session is required"));
        } else if (path.equals("/shipping/rtt/devices")) {
            String id = "rtt-" + (rttDevices.size() + 1);
            rttDevices.put(id, body);
            reply(exchange, 200, Collections.singletonMap("id", id));
        } else {
            rttDevice(exchange, path, body);
        }
    }

    private void rttDevice(HttpExchange exchange, String path, String body) throws IOException {
        Map<?, ?> request = path.endsWith("/locations") ? new GsonBuilder().create().fromJson(body, Map.class) : Collections.emptyMap();
        String id = path.endsWith("/locations") ? String.valueOf(request.get("device_id"))
                : path.replaceAll("^/shipping/rtt/devices/([^/]+)/(start|stop)_tracking$", "$1");
        if (!rttDevices.containsKey(id)) {
            reply(exchange, 404, error("not_found", path));
        } else if (path.endsWith("/locations")) {
            List<?> fixes = (List<?>) request.get("locations");
            rttLocations.computeIfAbsent(id, key -> Collections.synchronizedList(new ArrayList<>())).addAll(fixes);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("message", fixes.size() + " locations");
            reply(exchange, 200, answer);
        } else {
            rttTracking.put(id, path.endsWith("/start_tracking"));
            reply(exchange, 200, Collections.singletonMap("tracking", rttTracking.get(id)));
        }
    }

    /**
     * A new attest token for the device profile's mobile id, valid for ten minutes. A Play Integrity
     * verdict on a fresh nonce is asked for unless the request's current token was already linked.
     */
    private void attestToken(HttpExchange exchange, JsonObject request) throws IOException {
        if (!request.has("device_profile_session") || !request.has("mobile_id")) {
            reply(exchange, 400, error("bad_request", "device_profile_session and mobile_id are required"));
            return;
        }
        JsonElement current = request.get("current_attest_token");
        Map<String, Object> previous = current == null || current.isJsonNull() ? null : attestTokens.get(current.getAsString());
        String token = java.util.UUID.randomUUID().toString();
        String nonce = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        Map<String, Object> issued = new HashMap<>();
        issued.put("mobile_id", request.get("mobile_id").getAsString());
        issued.put("nonce", nonce);
        attestTokens.put(token, issued);
        Map<String, Object> attest = new LinkedHashMap<>();
        attest.put("token", token);
        attest.put("exp", System.currentTimeMillis() + 600_000L);
        attest.put("valid", false);
        Map<String, Object> pi = new LinkedHashMap<>();
        pi.put("generate", previous == null || previous.get("verdict") == null);
        pi.put("nonce", Collections.singletonMap("token", nonce));
        pi.put("type", "STANDARD");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("attest_token", attest);
        body.put("pi_token", pi);
        reply(exchange, 200, body);
    }

    private void linkAttestToken(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject associate = request.has("associate") ? request.getAsJsonObject("associate") : new JsonObject();
        JsonElement token = associate.get("attest_token");
        JsonElement verdict = associate.get("pi_token");
        Map<String, Object> issued = token == null || token.isJsonNull() ? null : attestTokens.get(token.getAsString());
        if (issued == null || verdict == null || verdict.isJsonNull() || !issued.get("nonce").equals(verdictNonce(verdict.getAsString()))) {
            reply(exchange, 400, error("invalid_association", "unknown attest token or no verdict on its nonce"));
            return;
        }
        issued.put("verdict", verdict.getAsString());
        reply(exchange, 200, Collections.singletonMap("link_seed", Collections.singletonMap("token", java.util.UUID.randomUUID().toString())));
    }

    /** The nonce (or request hash) in an integrity token's request details, or null for another text. */
    private static String verdictNonce(String verdict) {
        try {
            JsonObject details = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(verdict), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("requestDetails");
            JsonElement nonce = details.has("nonce") ? details.get("nonce") : details.get("requestHash");
            return nonce == null ? null : nonce.getAsString();
        } catch (RuntimeException notAToken) {
            return null;
        }
    }

    /**
     * The KYC routes of the initiative that the X-KYC-Initiative-ID header names (404 for an unknown
     * one): the landing, the current challenge, an answer that moves to the next one, the congrats.
     */
    @SuppressWarnings("unchecked")
    private void kyc(HttpExchange exchange, String route) throws IOException {
        String initiative = exchange.getRequestHeaders().getFirst("X-KYC-Initiative-ID");
        Map<String, Object> kycFlow = initiative == null ? null : kycFlows.get(initiative);
        String method = exchange.getRequestMethod();
        if (kycFlow == null) {
            reply(exchange, 404, error("not_found", "no kyc flow for initiative " + initiative));
        } else if (route.equals("landing") && "GET".equals(method) && kycFlow.get("landing") != null) {
            reply(exchange, 200, Collections.singletonMap("landing", kycFlow.get("landing")));
        } else if (route.equals("congrats") && "GET".equals(method) && kycFlow.get("congrats") != null) {
            reply(exchange, 200, Collections.singletonMap("congrats", kycFlow.get("congrats")));
        } else if (route.matches("challenges/[^/]+/upload") && "POST".equals(method)) {
            kycUpload(exchange, route.substring("challenges/".length(), route.length() - "/upload".length()), (List<String>) kycFlow.get("uploads"));
        } else if (route.equals("challenges") && ("GET".equals(method) || "POST".equals(method))) {
            List<Map<String, Object>> challenges = (List<Map<String, Object>>) kycFlow.get("challenges");
            if ("POST".equals(method)) {
                ((List<String>) kycFlow.get("answers")).add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!challenges.isEmpty()) {
                    challenges.remove(0);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("challenge", challenges.isEmpty() ? flowEnd(exchange) : challenges.get(0));
            body.put("flow_status", challenges.isEmpty() ? "success" : "pending");
            reply(exchange, 200, body);
        } else {
            reply(exchange, 404, error("not_found", method + " kyc-middle-end/" + route));
        }
    }

    /**
     * How a KYC or unified onboarding flow ends once every challenge is answered (with flow_status
     * success): a redirect challenge whose action leaves through the request's callback query.
     */
    static Map<String, Object> flowEnd(HttpExchange exchange) {
        Map<String, Object> end = new LinkedHashMap<>();
        end.put("id", "end");
        end.put("track_id", "end");
        end.put("type", "redirect");
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", "deeplink");
        action.put("link", parseQuery(exchange.getRequestURI().getRawQuery()).get("callback"));
        end.put("action", action);
        return end;
    }

    /**
     * POST kyc-middle-end/challenges/{id}/upload: each file part of the multipart body is kept as
     * "challenge id/part name/file name:size" and the answer is file_uploaded (400 when no part
     * carries a file).
     */
    private static void kycUpload(HttpExchange exchange, String challengeId, List<String> uploads) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int kept = 0;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            String headers = headersEnd > 0 ? part.substring(0, headersEnd) : "";
            if (headers.contains("filename=\"")) {
                String name = headers.replaceAll("(?s).*; name=\"([^\"]*)\".*", "$1");
                String file = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                uploads.add(challengeId + "/" + name + "/" + file + ":" + (part.length() - headersEnd - 6));
                kept++;
            }
        }
        reply(exchange, kept > 0 ? 200 : 400, kept > 0 ? Collections.singletonMap("file_uploaded", true) : error("bad_request", "no file part"));
    }

    private void flow(HttpExchange exchange) throws IOException {
        // A sync (POST, PUT) moves the flow to the step its next_step names, when the flow has it.
        JsonObject answer = JsonParser.parseString(flow).getAsJsonObject();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement nextStep = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("next_step");
        if (nextStep != null && !nextStep.isJsonNull() && answer.getAsJsonObject("steps").has(nextStep.getAsString())) {
            answer.addProperty("current_step", nextStep.getAsString());
        }
        reply(exchange, 200, answer);
    }

    private void fluxFlow(HttpExchange exchange, JsonObject fluxFlow) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject steps = fluxFlow.getAsJsonObject("steps");
        String sessionId;
        if ("POST".equals(exchange.getRequestMethod())) {
            sessionId = "flux-session-" + (fluxSessions.size() + 1);
            fluxSessions.put(sessionId, fluxFlow.get("first_step").getAsString());
        } else {
            sessionId = request.has("session_id") ? request.get("session_id").getAsString() : null;
            if (sessionId == null || !fluxSessions.containsKey(sessionId)) {
                reply(exchange, 419, error("invalid_session", "unknown session " + sessionId));
                return;
            }
            fluxOutputs.put(sessionId, request.get("data"));
            JsonElement nextStep = request.get("next_step");
            if (nextStep != null && !nextStep.isJsonNull() && steps.has(nextStep.getAsString())) {
                fluxSessions.put(sessionId, nextStep.getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", sessionId);
        answer.addProperty("current_step", fluxSessions.get(sessionId));
        answer.add("steps", steps);
        reply(exchange, 200, answer);
    }

    private void configuration(HttpExchange exchange, String site) throws IOException {
        List<String> known = sites;
        String siteId = site == null ? "" : site.toUpperCase(Locale.ROOT);
        if (!siteId.isEmpty() && !known.contains(siteId)) {
            reply(exchange, 404, error("site_not_found", "unknown site " + site));
            return;
        }
        Map<String, Object> knownLink = new LinkedHashMap<>();
        knownLink.put("link", "logistics://login");
        knownLink.put("is_checkpoint", false);
        Map<String, Object> navigation = new LinkedHashMap<>();
        navigation.put("deeplink", "logistics://login");
        navigation.put("default_deeplink", "logistics://login");
        navigation.put("known_links", new ArrayList<>(Arrays.asList(knownLink)));
        Map<String, Object> versionPolicy = new LinkedHashMap<>();
        versionPolicy.put("suggested_minimum", suggestedMinimum);
        versionPolicy.put("mandatory_minimum", mandatoryMinimum);
        versionPolicy.put("blacklist", new ArrayList<>());
        versionPolicy.put("whitelist", new ArrayList<>());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version_polity", versionPolicy);
        // A known site gets only itself; without a site every known site is offered.
        body.put("enable_sites", siteId.isEmpty() ? known : new ArrayList<>(Arrays.asList(siteId)));
        Map<String, Object> nav = new LinkedHashMap<>();
        nav.put("type", "SINGLE");
        nav.put("configuration", navigation);
        body.put("navigation", servedNavigation != null ? servedNavigation : nav);
        body.put("resource_prefetch", resourcePrefetch);
        body.put("stimulator_enable_version", stimulatorVersion);
        reply(exchange, 200, body);
    }

    static Map<String, Object> error(String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", code);
        body.put("message", message);
        return body;
    }

    static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
