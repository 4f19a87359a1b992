// Stand-in for the app's back end (its GraphQL and REST API can't be had here): a small in-process
// server on a free loopback port that keeps real state, seeded from backend.json beside this file.
package com.obletix.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID

class Backend private constructor(private val server: HttpServer, seed: JSONObject) {

    private class User(val id: Long, val phone: String, var isRegistered: Boolean, val profile: JSONObject,
                       val consents: MutableMap<String, String> = mutableMapOf(), var requiredAction: String = "",
                       var failedChecks: Int = 0)
    private class Session(val user: User?, var status: String, val refresh: String)

    private val random = SecureRandom()
    private val apiKey: String = seed.getString("apiKey")
    private val users = mutableMapOf<String, User>()
    private val sessions = mutableMapOf<String, Session>()
    private val codes = mutableMapOf<String, String>()
    /** The notification token that each user's app last sent, by user id. */
    val notificationTokens = mutableMapOf<Long, String>()
    /** Phones whose registration was blocked (a user under 13); their code requests answer "blocked". */
    private val blockedPhones = mutableSetOf<String>()
    private val activity: JSONArray = seed.optJSONArray("activity") ?: JSONArray()

    /** The feed's cards (REST `v8/cards` shape), seeded from backend.json; hidden cards leave it. */
    private val cards = mutableListOf<JSONObject>()

    /** The surveys (REST `v6/projects/{id}` shape, with their questions) by id, seeded from backend.json. */
    private val surveys = mutableMapOf<Long, JSONObject>()

    /** The submissions that users started (REST `v3` submission shape), by user id. */
    val submissions = mutableMapOf<Long, MutableList<JSONObject>>()
    private var nextSubmission = 9001L
    /** Poll votes: the count per option value by poll id, and each user's answer by user and poll id. */
    val pollVotes = mutableMapOf<Long, MutableMap<String, Int>>()
    private val pollAnswers = mutableMapOf<Pair<Long, Long>, String>()
    /** The users who like each post, by post id (GraphQL `toggleLikePosts`). */
    val postLikes = mutableMapOf<Long, MutableSet<Long>>()

    /** While set, the submissions' answers and statuses are refused (the app must send them again later). */
    @Volatile
    var refuseSubmissions = false

    /** While set, poll votes are refused. */
    @Volatile
    var refusePolls = false

    /** The product catalogue (GraphQL `Product` shape) by barcode type and value, seeded from backend.json; suggestions join it. */
    val products = mutableMapOf<Pair<String, String>, JSONObject>()
    /** The remote storage (the app's `obletix.remote.url` setting): the files that the app uploaded, by "bucket/key". */
    val uploads = mutableMapOf<String, ByteArray>()
    /** While set, the storage refuses uploads (the app's sync worker must send them again later). */
    @Volatile
    var refuseUploads = false

    /** The app usage reports that the app sent to the labs API, in order. */
    val appUsage = mutableListOf<JSONObject>()

    /** The Airship part: the seed's inbox messages, preference centers and contacts' subscription lists. */
    private val airshipSeed: JSONObject = seed.optJSONObject("airship") ?: JSONObject()
    /** The Message Center users (id to password) and the messages each has read. */
    private val airshipUsers = mutableMapOf<String, String>()
    val airshipRead = mutableMapOf<String, MutableSet<String>>()
    /** Subscription lists by contact (the named user) and list id; attributes by contact. */
    val airshipSubscriptions = mutableMapOf<String, MutableMap<String, MutableSet<String>>>()
    val airshipAttributes = mutableMapOf<String, JSONObject>()
    /** The analytics events and screens that the app's Airship SDK uploaded, in order, and its push tokens. */
    val airshipEvents = mutableListOf<JSONObject>()
    val airshipChannels = mutableListOf<String>()

    /** The partner (CytaTro) part: the seed's partner surveys and accounts, and the surveys each partner user started. */
    private val cytatroSeed: JSONObject = seed.optJSONObject("cytatro") ?: JSONObject()
    val cytatroStarted = mutableMapOf<String, MutableList<String>>()

    /** The last verification code sent by "SMS", for the run script's `{sms}`. */
    @Volatile
    var lastCode: String? = null
        private set

    /** The text of the last "SMS", in the SMS Retriever's form, for the run script's `sms`. */
    @Volatile
    var lastSms: String? = null
        private set

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        val list = seed.getJSONArray("users")
        for (i in 0 until list.length()) {
            val user = list.getJSONObject(i)
            users[user.getString("phone")] = User(user.getLong("id"), user.getString("phone"), user.getBoolean("registered"),
                user.optJSONObject("profile") ?: JSONObject(), requiredAction = user.optString("requiredAction"),
                failedChecks = user.optInt("failedChecks"))
            user.optJSONObject("consents")?.let { consents ->
                consents.keys().forEach { users.getValue(user.getString("phone")).consents[it] = consents.getString(it) }
            }
        }
        seed.optJSONArray("cards")?.let { list -> for (i in 0 until list.length()) cards += list.getJSONObject(i) }
        airshipSeed.optJSONObject("subscriptions")?.let { contacts ->
            contacts.keys().forEach { contact ->
                val lists = contacts.getJSONObject(contact)
                airshipSubscriptions[contact] = lists.keys().asSequence()
                    .associateWith { list -> lists.getJSONArray(list).let { a -> (0 until a.length()).map(a::getString).toMutableSet() } }
                    .toMutableMap()
            }
        }
        seed.optJSONArray("surveys")?.let { list ->
            for (i in 0 until list.length()) list.getJSONObject(i).let { surveys[it.getLong("id")] = it }
        }
        seed.optJSONArray("products")?.let { list ->
            for (i in 0 until list.length()) list.getJSONObject(i).let { products[barcodeKey(it.getJSONObject("barcode"))] = it }
        }
        server.createContext("/") { exchange ->
            val (status, body) = try {
                route(exchange)
            } catch (e: Exception) {
                500 to envelope(500, "error", e.message.orEmpty(), JSONObject.NULL)
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body is String) "text/html" else "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/storage", ::storage)
        server.start()
    }

    fun stop() = server.stop(0)

    /** Signs a registered user in as the app would and returns the token the app keeps. */
    fun signIn(phone: String): String {
        val user = users[phone] ?: error("no user with the phone $phone in backend.json")
        return newSession(user, if (user.isRegistered) "normal_bee" else "verified")
    }

    /** The consents the stand-in holds for a user of backend.json. */
    fun consentsOf(phone: String): Map<String, String> = users.getValue(phone).consents

    private fun route(exchange: HttpExchange): Pair<Int, Any> {
        val path = exchange.requestURI.path.trimEnd('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val session = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(sessions::get)
        return when {
            path.startsWith("/airship/") -> airship(exchange, path.removePrefix("/airship/"), body)
            path.startsWith("/cytatro/") -> cytatro(exchange, path.removePrefix("/cytatro/"))
            path == "/graphql" -> 200 to graphql(JSONObject(body), session)
            path == "/v1/auth/token" -> {
                if (exchange.requestHeaders.getFirst("X-Api-Key") != apiKey) {
                    401 to envelope(401, "error", "Unknown API key", JSONObject.NULL)
                } else {
                    200 to envelope(200, "success", "", JSONObject().put("token", newSession(null, "anonymous")))
                }
            }
            path == "/v1/auth/token/refresh" -> {
                val refresh = JSONObject(body).optString("refresh_token")
                val old = sessions.values.firstOrNull { it.refresh == refresh }
                    ?: return 401 to envelope(401, "error", "Unknown refresh token", JSONObject.NULL)
                200 to envelope(200, "success", "", JSONObject().put("token", newSession(old.user, old.status)))
            }
            session == null -> 401 to envelope(401, "error", "Not signed in", JSONObject.NULL)
            // A user seeded with failedChecks finds the back end unavailable for that many user checks.
            path == "/v1/users/me/check" && (session.user?.failedChecks ?: 0) > 0 -> {
                session.user!!.failedChecks--
                503 to envelope(503, "error", "Service unavailable", JSONObject.NULL)
            }
            path == "/v1/users/me/check" -> 200 to envelope(200, "success", "",
                JSONObject().put("token_status", session.status).put("required_action", session.user?.requiredAction ?: ""))
            session.user == null -> 403 to envelope(403, "error", "Not verified", JSONObject.NULL)
            path == "/v1/users/assets_token" -> 200 to envelope(200, "success", "", JSONObject()
                .put("identity_id", "local:${session.user.id}").put("token", UUID.randomUUID().toString())
                .put("expires_at", java.time.OffsetDateTime.now().plusHours(1).toString()))
            path == "/v1/users/authorization_token" -> {
                notificationTokens[session.user.id] = JSONObject(body).getJSONObject("authorization_token").getString("token")
                200 to envelope(200, "success", "", JSONObject())
            }
            path == "/v8/cards" -> 200 to envelope(200, "success", "", JSONArray(cards.map { userCard(session.user, it) }))
            path.startsWith("/v1/cards/") && path.endsWith("/hide") -> hideCard(path.removePrefix("/v1/cards/").removeSuffix("/hide"))
            path.startsWith("/v6/projects/") -> survey(session.user, path.removePrefix("/v6/projects/").toLong())
            path.startsWith("/v3/projects/") && path.endsWith("/submissions") && exchange.requestMethod == "POST" ->
                createSubmission(session.user, path.removePrefix("/v3/projects/").removeSuffix("/submissions").toLong(), JSONObject(body))
            path.startsWith("/v3/submissions/") && exchange.requestMethod == "GET" ->
                submission(session.user, path.removePrefix("/v3/submissions/").toLong())
            refuseSubmissions && path.startsWith("/v3/submissions/") && exchange.requestMethod != "GET" ->
                503 to envelope(503, "error", "Submissions are not taken now", JSONObject.NULL)
            path.startsWith("/v3/submissions/") && path.endsWith("/answers/bulk") && exchange.requestMethod == "POST" ->
                setSubmissionAnswers(session.user, path.removePrefix("/v3/submissions/").removeSuffix("/answers/bulk").toLong(), JSONObject(body))
            path.startsWith("/v3/submissions/") && exchange.requestMethod == "PUT" ->
                setSubmissionStatus(session.user, path.removePrefix("/v3/submissions/").toLong(), JSONObject(body))
            path.matches(Regex("/v1/projects/\\d+/survey_items/\\d+/chart")) -> path.split("/").let { pollChart(it[3].toLong(), it[5].toLong()) }
            refusePolls && path.startsWith("/v1/polls/") -> 503 to envelope(503, "error", "Polls are not taken now", JSONObject.NULL)
            path.startsWith("/v1/polls/") && path.endsWith("/submissions") ->
                submitPoll(session.user, path.removePrefix("/v1/polls/").removeSuffix("/submissions").toLong(), JSONObject(body))
            path == "/v1/users/consents/bulk" -> 200 to envelope(200, "success", "", setConsents(session.user, JSONObject(body)))
            path == "/v1/users/me" && exchange.requestMethod == "DELETE" -> {
                deleteUser(session.user)
                200 to envelope(200, "success", "", JSONObject())
            }
            path == "/labs/app_usage" -> {
                appUsage.add(JSONObject(body))
                200 to JSONObject()
            }
            else -> 404 to envelope(404, "error", "Unknown path $path", JSONObject.NULL)
        }
    }

    private fun graphql(request: JSONObject, session: Session?): JSONObject {
        val input = request.optJSONObject("variables")?.optJSONObject("input") ?: JSONObject()
        val data = when (val name = request.optString("operationName")) {
            "GetVerificationCode" -> JSONObject().put("login", login(input))
            "SetVerificationCode" -> JSONObject().put("verificationCode", verify(input))
            "GetCurrentUser" -> JSONObject().put("viewer", session?.user?.let(::viewer) ?: JSONObject.NULL)
            "GetUserActivityQuery" -> session?.user?.let(::userActivity) ?: JSONObject.NULL
            "GetUserConsentListQuery" -> JSONObject().put("viewer", session?.user?.let(::consents) ?: JSONObject.NULL)
            "SetUserProfile" -> request.getJSONObject("variables").getJSONObject("profile").let { profile ->
                val refused = profileErrors(profile)
                if (refused.length() > 0) return JSONObject().put("data", JSONObject().put("viewerProfile", JSONObject.NULL)).put("errors", refused)
                JSONObject().put("viewerProfile", session?.user?.let { user -> setUserProfile(user, profile) } ?: JSONObject.NULL)
            }
            "SetRegistrationBlocked" -> JSONObject().put("blockUser", block(input))
            "SetRegistrationComplete" -> JSONObject().put("signup", session?.user?.let { user -> signup(user, input) } ?: JSONObject.NULL)
            "GetProduct" -> JSONObject().put("product", products[barcodeKey(request.getJSONObject("variables").getJSONObject("barcode"))]
                ?: return productNotFound())
            "SetProduct" -> JSONObject().put("suggestBarcodeProduct", suggestProduct(input))
            "SetPostLike" -> JSONObject().put("toggleLikePosts", session?.user?.let { user -> likePost(user, input) } ?: JSONObject.NULL)
            else -> return JSONObject().put("errors", JSONArray().put(JSONObject().put("message", "Unknown operation $name")))
        }
        return JSONObject().put("data", data)
    }

    private fun login(input: JSONObject): JSONObject {
        val phone = "+" + input.getString("prefix") + input.getString("phoneNumber")
        val result = JSONObject().put("__typename", "LoginPayload").put("clientMutationId", JSONObject.NULL)
            .put("errors", JSONArray()).put("hasVerificationTries", true)
        if (!input.getString("phoneNumber").matches(Regex("[0-9]{6,14}"))) return result.put("status", "invalid_number")
        if (phone in blockedPhones) return result.put("status", "blocked")
        val code = (100000 + random.nextInt(900000)).toString()
        codes[phone] = code
        lastCode = code
        lastSms = "<#> Your Obletix code is: $code"
        println("backend: SMS to $phone: $lastSms")
        return result.put("status", if (users[phone]?.isRegistered == true) "existing_user" else "new_user")
    }

    private fun verify(input: JSONObject): JSONObject {
        val phone = "+" + input.getString("prefix") + input.getString("phoneNumber")
        val result = JSONObject().put("__typename", "VerificationCodePayload").put("clientMutationId", JSONObject.NULL)
            .put("errors", JSONArray())
        if (codes[phone] == null || codes[phone] != input.getString("code")) {
            return result.put("verifySuccess", false).put("token", JSONObject.NULL)
                .put("refreshToken", JSONObject.NULL).put("userId", JSONObject.NULL)
        }
        codes.remove(phone)
        val user = users.getOrPut(phone) { User((users.values.maxOfOrNull { it.id } ?: 0) + 1, phone, false, JSONObject()) }
        val token = newSession(user, if (user.isRegistered) "normal_bee" else "verified")
        return result.put("verifySuccess", true).put("token", token)
            .put("refreshToken", sessions.getValue(token).refresh).put("userId", user.id)
    }

    /**
     * The checks of the profile's save: a given e-mail has an e-mail's form, and a given payout account the form that its
     * operator takes (an e-mail for PayPal, a phone number for WeChat Pay, as the app's keyboards for them say, and for Alipay,
     * whose accounts are either, a phone number or an e-mail). A refusal is the mutation's own error and one error per
     * refused field whose path names it (`paypalEmail` for the account).
     */
    private fun profileErrors(input: JSONObject): JSONArray {
        val email = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val phone = Regex("\\+?[0-9]{6,15}")
        val refused = mutableMapOf<String, String>()
        if (input.optString("email").let { it.isNotEmpty() && !it.matches(email) }) refused["email"] = "Enter a valid e-mail address"
        input.optJSONObject("payment")?.let { payment ->
            val (form, account) = when (payment.optString("operator")) {
                "paypal" -> email to "the e-mail address of your PayPal account"
                "alipay" -> Regex("${phone.pattern}|${email.pattern}") to "the phone number or e-mail address of your Alipay account"
                "wechat" -> phone to "the phone number of your WeChat Pay account"
                else -> return@let
            }
            if (payment.optString("account").let { it.isNotEmpty() && !it.matches(form) }) refused["paypalEmail"] = "Enter $account"
        }
        val errors = JSONArray()
        if (refused.isEmpty()) return errors
        val code = JSONObject().put("code", 422)
        errors.put(JSONObject().put("message", "The profile was not saved").put("path", JSONArray().put("viewerProfile")).put("extensions", code))
        refused.forEach { (field, message) ->
            errors.put(JSONObject().put("message", message).put("path", JSONArray().put("viewerProfile").put(field)).put("extensions", code))
        }
        return errors
    }

    /** The profile screen's save: the fields the app sends replace the stored ones, and the stored user is answered. */
    private fun setUserProfile(user: User, input: JSONObject): JSONObject {
        for (key in listOf("firstName", "lastName", "avatarUrl", "email", "referalCode")) {
            if (input.has(key)) user.profile.put(key, input.get(key))
        }
        input.optJSONObject("payment")?.let { payment ->
            val stored = user.profile.optJSONObject("payment") ?: JSONObject().put("available", JSONArray())
            user.profile.put("payment", stored.put("operator", payment.opt("operator")).put("account", payment.opt("account")))
        }
        return JSONObject().put("__typename", "ViewerProfilePayload").put("user", viewer(user))
    }

    /**
     * The new user's sign-up after the code: the details and consents are stored, the user becomes registered and gets a
     * registered (normal_bee) token.
     */
    private fun signup(user: User, input: JSONObject): JSONObject {
        user.profile.put("phoneNumberCountryCode", input.getString("countryCode")).put("phoneNumberPrefix", input.getString("prefix"))
            .put("dateOfBirth", input.getString("dateOfBirth")).put("gender", input.opt("gender") ?: JSONObject.NULL)
            .put("termsAgreed", input.getBoolean("termsAgreed")).put("marketingAgreed", input.opt("marketingAgreed") ?: JSONObject.NULL)
            .put("parentalConsentAgreed", input.opt("parentalConsentAgreed") ?: JSONObject.NULL)
        for (key in listOf("firstName", "lastName")) if (!user.profile.has(key)) user.profile.put(key, "")
        if (!user.profile.has("ownReferalCode")) user.profile.put("ownReferalCode", "BEE-${user.id}")
        user.isRegistered = true
        val stored = viewer(user)
        val registered = JSONObject().put("__typename", "User")
        for (key in listOf("id", "phoneNumber", "phoneNumberPrefix", "phoneNumberCountryCode", "ownReferalCode", "dateOfBirth")) {
            registered.put(key, stored.get(key))
        }
        return JSONObject().put("__typename", "SignupPayload").put("token", newSession(user, "normal_bee"))
            .put("user", registered).put("errors", JSONArray())
    }

    private fun block(input: JSONObject): JSONObject {
        blockedPhones += "+" + input.getString("prefix") + input.getString("phoneNumber")
        return JSONObject().put("__typename", "BlockUserPayload").put("errors", JSONArray())
    }

    private fun hideCard(uid: String): Pair<Int, Any> = when (cards.removeIf { it.optString("uid") == uid }) {
        true -> 200 to envelope(200, "success", "", JSONObject())
        false -> 404 to envelope(404, "error", "Unknown card $uid", JSONObject.NULL)
    }

    /** A seeded survey, with the user's latest submission for it as `user_submission`. */
    private fun survey(user: User, id: Long): Pair<Int, Any> {
        val survey = surveys[id] ?: return 404 to envelope(404, "error", "Unknown project $id", JSONObject.NULL)
        val submission = submissions[user.id].orEmpty().lastOrNull { it.getLong("project") == id }
        return 200 to envelope(200, "success", "", JSONObject(survey.toString())
            .put("user_submission", submission?.let(::submissionModel) ?: JSONObject.NULL))
    }

    /** Starts a submission of a seeded survey for the user, at the location the app sent. */
    private fun createSubmission(user: User, id: Long, body: JSONObject): Pair<Int, Any> {
        if (id !in surveys) return 404 to envelope(404, "error", "Unknown project $id", JSONObject.NULL)
        val request = body.getJSONObject("submission")
        val submission = JSONObject().put("id", nextSubmission++).put("project", id).put("status", "progress")
            .put("date", java.time.OffsetDateTime.now().toString())
            .put("lat", request.optString("lat")).put("lng", request.optString("lng"))
        submissions.getOrPut(user.id) { mutableListOf() } += submission
        return 201 to envelope(201, "success", "", submissionModel(submission))
    }

    private fun submission(user: User, id: Long): Pair<Int, Any> =
        submissions[user.id].orEmpty().firstOrNull { it.getLong("id") == id }
            ?.let { 200 to envelope(200, "success", "", submissionModel(it)) }
            ?: (404 to envelope(404, "error", "Unknown submission $id", JSONObject.NULL))

    /** The answers of a submission, by submission id; a question answered again replaces its answer. */
    val submissionAnswers = mutableMapOf<Long, MutableMap<Long, JSONObject>>()

    /** Keeps the answers the app sent for one of the user's submissions and answers them back. */
    private fun setSubmissionAnswers(user: User, id: Long, body: JSONObject): Pair<Int, Any> {
        submissions[user.id].orEmpty().firstOrNull { it.getLong("id") == id }
            ?: return 404 to envelope(404, "error", "Unknown submission $id", JSONObject.NULL)
        val stored = submissionAnswers.getOrPut(id) { mutableMapOf() }
        val answers = body.getJSONArray("answers")
        for (i in 0 until answers.length()) {
            val answer = answers.getJSONObject(i).put("submission", id)
            stored[answer.getLong("question_id")] = answer
        }
        return 200 to envelope(200, "success", "", JSONArray(stored.values))
    }

    /** Moves one of the user's submissions to the status the app sent (`completed` once it is submitted). */
    private fun setSubmissionStatus(user: User, id: Long, body: JSONObject): Pair<Int, Any> {
        val submission = submissions[user.id].orEmpty().firstOrNull { it.getLong("id") == id }
            ?: return 404 to envelope(404, "error", "Unknown submission $id", JSONObject.NULL)
        submission.put("status", body.getJSONObject("submission").getString("status_event"))
        return 200 to envelope(200, "success", "", submissionModel(submission))
    }

    private fun submissionModel(submission: JSONObject): JSONObject = JSONObject().put("id", submission.getLong("id"))
        .put("status", submission.getString("status")).put("date", submission.getString("date")).put("reject_reason", JSONObject.NULL)
    /** A poll answer: counts the vote for the option, keeps the user's answer and answers the submission. */
    private fun submitPoll(user: User, pollId: Long, body: JSONObject): Pair<Int, Any> {
        val poll = cards.mapNotNull { it.optJSONObject("poll") }.firstOrNull { it.getLong("id") == pollId }
            ?: return 404 to envelope(404, "error", "Unknown poll $pollId", JSONObject.NULL)
        val answer = body.getJSONObject("submission").getJSONObject("answer").getString("response_text")
        val votes = pollVotes.getOrPut(pollId) { mutableMapOf() }
        pollAnswers.put(user.id to pollId, answer)?.let { old -> votes[old] = votes.getValue(old) - 1 }
        votes[answer] = (votes[answer] ?: 0) + 1
        return 200 to envelope(200, "success", "", JSONObject().put("id", pollId * 1000 + user.id).put("status", "completed")
            .put("date", java.time.OffsetDateTime.now().toString()).put("reject_reason", JSONObject.NULL))
            .also { println("backend: poll ${poll.getString("name")} votes $votes") }
    }

    /** The feed card as the user sees it: a poll the user answered carries the answer, a survey the user's submission. */
    private fun userCard(user: User, card: JSONObject): JSONObject {
        card.optJSONObject("project")?.let { return userSurveyCard(user, card, it.getLong("id")) }
        val poll = card.optJSONObject("poll") ?: return card
        val answer = pollAnswers[user.id to poll.getLong("id")] ?: return card
        return JSONObject(card.toString()).apply {
            getJSONObject("poll").put("submission", JSONObject().put("answer", JSONObject()
                .put("question_id", poll.getJSONObject("question").getLong("id")).put("response_text", answer)))
        }
    }

    /** A survey card with the user's latest submission for the survey as the project's `user_submission`. */
    private fun userSurveyCard(user: User, card: JSONObject, id: Long): JSONObject {
        val submission = submissions[user.id].orEmpty().lastOrNull { it.getLong("project") == id } ?: return card
        return JSONObject(card.toString()).apply { getJSONObject("project").put("user_submission", submissionModel(submission)) }
    }

    /** The user's submissions of the seeded surveys, in GetUserActivityQuery's submission shape, newest first. */
    private fun userSubmissionActivity(user: User): List<JSONObject> = submissions[user.id].orEmpty().reversed().map { submission ->
        val survey = surveys.getValue(submission.getLong("project"))
        JSONObject().put("__typename", "Submission").put("createdAt", submission.getString("date"))
            .put("id", submission.getLong("id").toString()).put("status", submission.getString("status"))
            .put("payoutValue", survey.opt("payout_value") ?: JSONObject.NULL)
            .put("payoutCurrency", survey.opt("payout_currency") ?: JSONObject.NULL)
            .put("payoutCurrencySymbol", survey.opt("payout_currency_symbol") ?: JSONObject.NULL)
            .put("project", JSONObject().put("__typename", "Project").put("id", survey.getLong("id").toString())
                .put("name", survey.getString("name")).put("imageUrl", survey.optString("image_url"))
                .put("forPayment", survey.optBoolean("for_payment")))
            .put("rejectReason", JSONObject.NULL)
    }

    /** A poll's results chart: an image whose address carries the votes per option. */
    private fun barcodeKey(barcode: JSONObject) = barcode.getString("type").uppercase() to barcode.getString("value")

    /** An unknown barcode: the not-found errors, with their 404 code, for the product and for the barcode asked. */
    private fun productNotFound(): JSONObject = JSONObject().put("data", JSONObject().put("product", JSONObject.NULL)).put("errors", JSONArray()
        .put(JSONObject().put("message", "Product not found").put("path", JSONArray().put("product")).put("extensions", JSONObject().put("code", 404)))
        .put(JSONObject().put("message", "No product has this barcode").put("path", JSONArray().put("product").put("barcode"))
            .put("extensions", JSONObject().put("code", 404))))

    /** A user's product suggestion: one with a name joins the catalogue, else a GenericError. */
    private fun suggestProduct(input: JSONObject): JSONObject {
        if (input.optString("product").isBlank()) {
            return JSONObject().put("__typename", "GenericError").put("code", 422).put("message", "The product needs a name")
        }
        val barcode = input.getJSONObject("barcode")
        val product = JSONObject().put("__typename", "Product").put("id", products.size + 1)
            .put("barcode", JSONObject().put("__typename", "Barcode").put("type", barcode.getString("type")).put("value", barcode.getString("value")))
            .put("brand", input.optString("brand")).put("manufacturer", input.opt("manufacturer") ?: JSONObject.NULL)
            .put("product", input.getString("product"))
            .put("packaging", input.optJSONObject("packaging")?.let { JSONObject(it.toString()).put("__typename", "Packaging") } ?: JSONObject.NULL)
            .put("images", input.optJSONArray("images")?.let { images ->
                JSONArray((0 until images.length()).map { JSONObject(images.getJSONObject(it).toString()).put("__typename", "Image") })
            } ?: JSONArray())
        products[barcodeKey(barcode)] = product
        return product
    }

    private fun pollChart(pollId: Long, questionId: Long): Pair<Int, Any> {
        val poll = cards.mapNotNull { it.optJSONObject("poll") }
            .firstOrNull { it.getLong("id") == pollId && it.getJSONObject("question").getLong("id") == questionId }
            ?: return 404 to envelope(404, "error", "Unknown poll $pollId", JSONObject.NULL)
        val options = poll.getJSONObject("question").getJSONArray("allowed_responses")
        val votes = pollVotes[pollId].orEmpty()
        val results = (0 until options.length()).joinToString("&") { i ->
            options.getJSONObject(i).getString("value").let { "$it=${votes[it] ?: 0}" }
        }
        return 200 to envelope(200, "success", "", JSONObject().put("image", JSONObject()
            .put("url", "https://assets.example/charts/poll-$pollId.png?$results").put("width", 640).put("height", 400)))
    }

    /** The communication preferences as GetUserConsentListQuery reads them. */
    private fun consents(user: User): JSONObject = JSONObject().put("__typename", "User")
        .put("consents", JSONArray(user.consents.map { (code, status) ->
            JSONObject().put("__typename", "Consent").put("consentCode", code).put("status", status)
        }))

    /** The consents the app sends replace the stored ones; the user's consents are answered. */
    private fun setConsents(user: User, body: JSONObject): JSONArray {
        val list = body.getJSONArray("consents")
        for (i in 0 until list.length()) user.consents[list.getJSONObject(i).getString("code")] = list.getJSONObject(i).getString("status")
        clearPrivacyAction(user)
        clearConsentAction(user)
        return JSONArray(user.consents.map { (code, status) -> JSONObject().put("code", code).put("status", status) })
    }

    /** The privacy (GDPR) consent is no longer required once the user agreed to the privacy policy. */
    private fun clearPrivacyAction(user: User) {
        if (user.requiredAction == "gdpr" && user.consents["privacy_policy"] == "agreed") user.requiredAction = ""
    }

    /** The parental and app-usage consents end the required action that asks for them once the user agreed. */
    private fun clearConsentAction(user: User) {
        val consent = mapOf("parental_consent" to "parental_consent", "app_usage_permission" to "app_usage")[user.requiredAction]
        if (consent != null && user.consents[consent] == "agreed") user.requiredAction = ""
    }

    /** Deleting the account removes the user and ends its sessions. */
    private fun deleteUser(user: User) {
        users.remove(user.phone)
        sessions.values.removeIf { it.user == user }
    }

    /** The signed-in user as the app's GetCurrentUser query reads it; the seed's profile fills the rest. */
    private fun viewer(user: User): JSONObject = JSONObject(user.profile.toString())
        .put("__typename", "User").put("id", user.id.toString())
        .put("phoneNumber", user.phone.removePrefix("+" + user.profile.optString("phoneNumberPrefix")))
        .put("referralScheme", user.profile.optJSONObject("referralScheme")?.put("__typename", "ReferralScheme") ?: JSONObject.NULL)
        .put("payment", (user.profile.optJSONObject("payment") ?: JSONObject().put("available", JSONArray()))
            .put("__typename", "Payment"))

    /**
     * The user's submissions (those made in the app, then the seed's "activity"; no invites), with the earnings summary that
     * GetUserActivityQuery reads.
     */
    private fun userActivity(user: User): JSONObject {
        val submissions = JSONArray(userSubmissionActivity(user))
        for (i in 0 until activity.length()) {
            val entry = activity.getJSONObject(i)
            if (entry.getLong("user") != user.id) continue
            val project = entry.getJSONObject("project")
            submissions.put(JSONObject().put("__typename", "Submission").put("createdAt", entry.getString("createdAt"))
                .put("id", entry.getString("id")).put("status", entry.getString("status"))
                .put("payoutValue", entry.opt("payoutValue") ?: JSONObject.NULL)
                .put("payoutCurrency", entry.opt("payoutCurrency") ?: JSONObject.NULL)
                .put("payoutCurrencySymbol", entry.opt("payoutCurrencySymbol") ?: JSONObject.NULL)
                .put("project", JSONObject(project.toString()).put("__typename", "Project"))
                .put("rejectReason", entry.opt("rejectReason") ?: JSONObject.NULL))
        }
        val earned = (0 until submissions.length()).map { submissions.getJSONObject(it) }
            .filter { it.getString("status") in listOf("unpaid", "final") }
        val viewer = JSONObject().put("__typename", "User")
            .put("projectEarnings", earned.sumOf { it.optDouble("payoutValue", 0.0) }).put("invitesEarnings", 0.0)
            .put("payoutCurrency", earned.firstOrNull()?.opt("payoutCurrency") ?: JSONObject.NULL)
            .put("payoutCurrencySymbol", earned.firstOrNull()?.opt("payoutCurrencySymbol") ?: JSONObject.NULL)
            .put("otherEarningsCurrencies", false).put("totalSubmissions", submissions.length())
        return JSONObject().put("submissions", submissions).put("viewer", viewer).put("invites", JSONArray())
    }

    /**
     * The Airship server: Message Center users and their inboxes (the seed's messages, read flags per user, pages signed
     * with the user's id and password), preference center configs, contacts' subscription lists and attributes, and
     * uploaded events and push tokens.
     */
    private fun airship(exchange: HttpExchange, path: String, body: String): Pair<Int, Any> {
        val parts = path.split("/")
        val post = exchange.requestMethod == "POST"
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
            ?.let { String(java.util.Base64.getDecoder().decode(it)).split(":", limit = 2) }
            ?.takeIf { it.size == 2 && airshipUsers[it[0]] == it[1] }?.get(0)
        val messages = airshipSeed.optJSONArray("messages") ?: JSONArray()
        return when {
            path == "users" && post -> {
                val id = UUID.randomUUID().toString()
                airshipUsers[id] = UUID.randomUUID().toString()
                201 to JSONObject().put("user_id", id).put("password", airshipUsers[id])
            }
            parts[0] == "users" && user != parts[1] -> 401 to JSONObject()
            parts[0] == "users" && parts.getOrNull(3) == "read" -> {
                val ids = JSONObject(body).getJSONArray("messages")
                airshipRead.getOrPut(user!!) { mutableSetOf() } += (0 until ids.length()).map(ids::getString)
                200 to JSONObject()
            }
            parts[0] == "users" -> 200 to JSONObject().put("messages", JSONArray((0 until messages.length()).map { i ->
                val message = messages.getJSONObject(i)
                JSONObject().put("message_id", message.getString("id")).put("title", message.getString("title"))
                    .put("list_icon", message.optString("icon")).put("message_body_url", "${url}airship/messages/${message.getString("id")}/body")
                    .put("unread", message.getString("id") !in airshipRead[parts[1]].orEmpty())
            }))
            parts[0] == "messages" && user == null -> 401 to JSONObject()
            parts[0] == "messages" -> (0 until messages.length()).map(messages::getJSONObject).firstOrNull { it.getString("id") == parts[1] }
                ?.let { 200 to "<html><body><h1>${it.getString("title")}</h1>${it.getString("body")}</body></html>" } ?: (404 to JSONObject())
            parts[0] == "preference_centers" -> airshipSeed.optJSONArray("preferenceCenters")?.let { list ->
                (0 until list.length()).map(list::getJSONObject).firstOrNull { it.getString("id") == parts[1] }
            }?.let { 200 to it } ?: (404 to JSONObject())
            parts[0] == "contacts" && parts[2] == "subscription_lists" && post -> {
                val lists = airshipSubscriptions.getOrPut(parts[1]) { mutableMapOf() }
                val updates = JSONObject(body).getJSONArray("updates")
                for (update in (0 until updates.length()).map(updates::getJSONObject)) {
                    val scopes = lists.getOrPut(update.getString("list")) { mutableSetOf() }
                    if (update.getString("action") == "subscribe") scopes += update.getString("scope") else scopes -= update.getString("scope")
                }
                200 to JSONObject()
            }
            parts[0] == "contacts" && parts[2] == "subscription_lists" -> 200 to JSONObject().put("lists",
                JSONObject(airshipSubscriptions[parts[1]].orEmpty().mapValues { JSONArray(it.value) }))
            parts[0] == "contacts" && parts[2] == "attributes" -> {
                val attributes = JSONObject(body).getJSONObject("attributes")
                val stored = airshipAttributes.getOrPut(parts[1]) { JSONObject() }
                attributes.keys().forEach { stored.put(it, attributes.get(it)) }
                println("backend: Airship contact ${parts[1]} attributes $stored")
                200 to JSONObject()
            }
            path == "events" -> {
                airshipEvents += JSONObject(body)
                200 to JSONObject()
            }
            path == "channels" -> {
                airshipChannels += JSONObject(body).getString("token")
                200 to JSONObject()
            }
            else -> 404 to JSONObject()
        }
    }

    /**
     * The partner survey server: for a known partner account, the surveys offered to a user (those the user has not
     * started yet) and the start of one of them.
     */
    private fun cytatro(exchange: HttpExchange, path: String): Pair<Int, Any> {
        val (client, secret) = exchange.requestHeaders.getFirst("Authorization").orEmpty().split(":", limit = 2) + listOf("", "")
        if (cytatroSeed.optJSONObject("clients")?.optString(client) != secret || secret.isEmpty()) return 401 to JSONObject()
        val user = exchange.requestURI.query.orEmpty().removePrefix("user=")
        val started = cytatroStarted.getOrPut(user) { mutableListOf() }
        val surveys = cytatroSeed.getJSONArray("surveys").let { list -> (0 until list.length()).map(list::getJSONObject) }
            .filter { it.getString("id") !in started }
        val parts = path.split("/")
        return when {
            path == "surveys" -> 200 to JSONObject().put("surveys", JSONArray(surveys))
            parts.size == 3 && parts[2] == "start" && surveys.any { it.getString("id") == parts[1] } -> {
                started += parts[1]
                200 to JSONObject().put("id", parts[1])
            }
            else -> 404 to JSONObject()
        }
    }

    /**
     * The remote storage, as the app's S3 and Cognito clients call it at the `obletix.remote.url` setting: the identity's
     * credentials, and objects (path style, `/storage/bucket/key`) that are looked up, stored with their MD5 as ETag,
     * given their ACL and read back.
     */
    private fun storage(exchange: HttpExchange) {
        val key = exchange.requestURI.path.removePrefix("/storage").trim('/')
        val body = exchange.requestBody.readBytes().let {
            if (exchange.requestHeaders.getFirst("x-amz-content-sha256").orEmpty().startsWith("STREAMING")) unchunk(it) else it
        }
        val target = exchange.requestHeaders.getFirst("X-Amz-Target").orEmpty()
        val (status, answer) = when {
            target.endsWith("GetCredentialsForIdentity") -> 200 to JSONObject()
                .put("IdentityId", JSONObject(body.decodeToString()).getString("IdentityId"))
                .put("Credentials", JSONObject().put("AccessKeyId", "storage-" + UUID.randomUUID())
                    .put("SecretKey", UUID.randomUUID().toString()).put("SessionToken", UUID.randomUUID().toString())
                    .put("Expiration", System.currentTimeMillis() / 1000 + 3600)).toString().toByteArray()
            exchange.requestURI.query.orEmpty().contains("acl") -> (if (key in uploads) 200 else 404) to ByteArray(0)
            exchange.requestMethod == "PUT" && refuseUploads -> 403 to ByteArray(0)
            exchange.requestMethod == "PUT" -> {
                uploads[key] = body
                exchange.responseHeaders.add("ETag", "\"" + java.security.MessageDigest.getInstance("MD5").digest(body)
                    .joinToString("") { "%02x".format(it) } + "\"")
                200 to ByteArray(0)
            }
            else -> uploads[key]?.let { 200 to it } ?: (404 to ByteArray(0))
        }
        if (target.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
        if (exchange.requestMethod == "HEAD") {
            if (status == 200) exchange.responseHeaders.add("Content-Length", answer.size.toString())
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, if (answer.isEmpty()) -1 else answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        exchange.close()
    }

    /** The bytes of an `aws-chunked` body: chunks of `hex-size;chunk-signature=...\r\n`, the data and `\r\n`, up to size 0. */
    private fun unchunk(body: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var start = 0
        while (start < body.size) {
            val end = (start until body.size - 1).first { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() }
            val size = body.decodeToString(start, end).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(body, end + 2, size)
            start = end + 2 + size + 2
        }
        return out.toByteArray()
    }

    private fun likePost(user: User, input: JSONObject): JSONObject {
        val post = input.getLong("postId")
        if (cards.none { it.optJSONObject("post")?.optLong("id") == post }) return JSONObject().put("__typename", "ToggleLikePayload")
            .put("clientMutationId", JSONObject.NULL).put("code", 404).put("message", "Unknown post $post").put("status", "error")
        val likes = postLikes.getOrPut(post) { mutableSetOf() }
        if (input.getBoolean("isLiked")) likes += user.id else likes -= user.id
        return JSONObject().put("__typename", "ToggleLikePayload").put("clientMutationId", JSONObject.NULL)
            .put("code", 200).put("message", "").put("status", "success")
    }

    private fun newSession(user: User?, status: String): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(user, status, UUID.randomUUID().toString())
        return token
    }

    private fun envelope(code: Int, status: String, message: String, data: Any) =
        JSONObject().put("code", code).put("status", status).put("message", message).put("data", data)

    companion object {
        /** Starts the stand-in and points the app's API settings at it. */
        fun start(seed: File = File("stubs/server/backend.json")): Backend {
            val json = JSONObject(seed.readText())
            val backend = Backend(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0), json)
            System.setProperty("obletix.api.url", backend.url)
            System.setProperty("obletix.graph.url", backend.url + "graphql")
            System.setProperty("obletix.labs.url", backend.url + "labs/")
            System.setProperty("obletix.api.key", json.getString("apiKey"))
            System.setProperty("urbanairship.url", backend.url + "airship/")
            System.setProperty("cytatro.url", backend.url + "cytatro/")
            System.setProperty("obletix.remote.url", backend.url + "storage")
            return backend
        }
    }
}
