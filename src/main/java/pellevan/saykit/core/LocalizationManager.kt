/*
 * Keeps localization texts in memory and refreshes them in the background. start() and
 * overrideLanguage() both end in update(), which runs under a mutex on the io context. Each run
 * drops files of another app version, downloads each named file, re-reads them all into texts,
 * flags loaded, and publishes the current language and the existing file paths. Lookups read the
 * volatile texts map without locking, and each update swaps in a whole new map.
 */
package pellevan.saykit.core

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import okhttp3.Request

import pellevan.saykit.SayKit
import pellevan.saykit.SayKitLocalization

/**
 * The localizations. The files that the init config names under "localizations" come from the
 * server with the texts of the prioritized languages ({"de": {"key": "text"}, "en": {...}}), are
 * kept in the SDK's folder as saykit_localization_<name>.json, and their paths go to the engine.
 * Texts are looked up in them in the current language. The files belong to the app version that
 * downloaded them: another version drops them first.
 */
class LocalizationManager(val dependencies: LocalizationDependencies) : Localizer {

    /** The file names from the init config; null until init. */
    @Volatile
    private var names: List<String>? = null

    /** The texts of each file read so far: language, then key. */
    @Volatile
    private var texts: Map<String, Map<String, Map<String, String>>> = emptyMap()

    private val currentLanguageState = MutableStateFlow<String?>(null)

    /** The current language as of the last update or override. */
    @JvmField
    val language: StateFlow<String?> = currentLanguageState

    /**
     * Turns true once an update with names has read the files and never resets; load() waits on
     * it.
     */
    private val loaded = MutableStateFlow(false)

    /** One update at a time, so the files and the paths sent stay in step. */
    private val updates = Mutex()

    private val deviceLanguage: String?
        get() = LanguageMapper.toLanguage(dependencies.localeProvider.locale)

    /** The overridden language, else the device's; null when the device's has no localizations. */
    val systemLanguage: String?
        get() = Storage.overriddenSystemLanguage?.let(LanguageMapper::toLanguage) ?: deviceLanguage

    /** Best first: the system language, the device's own (when overridden), then English. */
    val prioritizedLanguages: List<String>
        get() = listOfNotNull(systemLanguage, deviceLanguage, DEFAULT_LANGUAGE).distinct()

    /** The first prioritized language that a file holds; null while none does. */
    val currentLanguage: String?
        get() = texts.values.let { files -> prioritizedLanguages.firstOrNull { code -> files.any { code in it } } }

    /** The languages that the files read so far hold (the debug menu lists them). */
    val languages: Set<String>
        get() = texts.values.flatMapTo(sortedSetOf()) { it.keys }

    /** The texts of one language, key to text; a key in two files has the first file's text. */
    fun texts(language: String): Map<String, String> =
        texts.values.mapNotNull { it[language] }.fold(emptyMap()) { found, file -> file + found }

    /** Reads the file names from the init config and brings their files. */
    fun start(configJson: String) {
        // A missing "localizations" gives an empty list. Invalid JSON, a non-object config, a
        // non-array value or an object element throws, is logged, and also gives an empty list.
        names = try {
            JsonParser.parseString(configJson).asJsonObject.get("localizations")?.asJsonArray?.map { it.asString }.orEmpty()
        } catch (e: Exception) {
            dependencies.logger.errorWithThrowable("[LocalizationManager][start] localizations is not a list of names", e)
            emptyList()
        }.filter { name ->
            // A name becomes part of a file name and of a URL.
            NAME.matches(name).also { if (!it) dependencies.logger.warn("[LocalizationManager][start] skipped name=$name") }
        }
        update()
    }

    /**
     * Sets the system language (null goes back to the device's) and keeps it in Storage; the files
     * are brought again for the new priority. A language without localizations is refused.
     */
    fun overrideLanguage(language: String?): Boolean {
        // Null clears the override. An unknown language returns false from overrideLanguage
        // itself, before anything is stored or updated.
        val number = language?.let {
            LanguageMapper.toNumber(it) ?: run {
                dependencies.logger.warn("[LocalizationManager][overrideLanguage] no localizations for language=$language")
                return false
            }
        }
        synchronized(Storage) {
            Storage.overriddenSystemLanguage = number
            Storage.changes.tryEmit(Unit)
        }
        update()
        return true
    }

    /**
     * The text of key in the current language (Translated), else in English (Default), else
     * NotFound. "{i}" in the text is filled with args[i]; a null arg leaves its placeholder.
     */
    fun getLocalization(key: String, vararg args: Any?): SayKitLocalization {
        // Taken once, so one lookup sees one set of files even if an update swaps the map
        // meanwhile.
        val files = texts.values
        // Within a language, the first file in config order that holds the key wins; a null
        // language finds nothing.
        fun find(language: String?) = language?.let { files.firstNotNullOfOrNull { file -> file[language]?.get(key) } }
        // Args are applied in order: "{0} has {1}" with ("a", 5) gives "a has 5", with (null, 5)
        // gives "{0} has 5", and with ("{1}", 5) gives "5 has 5".
        fun fill(text: String) = args.foldIndexed(text) { i, filled, arg -> if (arg == null) filled else filled.replace("{$i}", arg.toString()) }
        // When English is current, a hit is Translated. Default means the current language, or the
        // lack of one, gave no text.
        find(currentLanguage)?.let { return SayKitLocalization.Translated(fill(it)) }
        find(DEFAULT_LANGUAGE)?.let { return SayKitLocalization.Default(fill(it)) }
        return SayKitLocalization.NotFound(key)
    }

    /** The text of key in the current language, once the files are read; null when there is none. */
    suspend fun load(key: String): String? {
        // Needs start(): loaded turns true only in an update that has names, so before that this
        // keeps waiting.
        loaded.first { it }
        return (getLocalization(key) as? SayKitLocalization.Translated)?.text
    }

    private fun file(name: String) = File(dependencies.storageDirectory.directory.value, "saykit_localization_$name.json")

    /**
     * Calls made close together queue on the mutex, and a later run uses the priorities as they
     * are when it starts.
     */
    private fun update() {
        dependencies.scope.launch(dependencies.coroutineContexts.io) {
            updates.withLock {
                val names = names
                // Before start() names is null, so only the language state is refreshed, and with
                // no files read it stays null.
                if (names != null) {
                    // Runs before downloading, so the files fetched in this run are never the ones
                    // deleted.
                    dropOtherVersionFiles()
                    // If the override maps to "de" on a "fr" device this is [de, fr, en]; with no
                    // override on an "en" device it is [en].
                    val languages = prioritizedLanguages
                    names.forEach { download(it, languages) }
                    // Re-read from disk after all downloads, so a failed download still
                    // contributes its older copy. Missing or unreadable files drop out, and the
                    // order of names is kept.
                    texts = names.mapNotNull { name -> read(file(name))?.let { name to it } }.toMap()
                    loaded.value = true
                }
                currentLanguageState.value = currentLanguage
                if (names != null) {
                    SayKit.localizationPaths.emit(names.map(::file).filter(File::exists).map(File::getAbsolutePath))
                }
            }
        }
    }

    private suspend fun dropOtherVersionFiles() {
        val version = dependencies.appInfo.version.code.toString()
        if (dependencies.settingsProperty[APP_VERSION_KEY] == version) return
        @Suppress("UNCHECKED_CAST")
        val result = withContext(
            dependencies.coroutineContexts.io,
            DeleteLocalizationFilesLambda(this, null) as suspend CoroutineScope.() -> Result<Unit?>
        )
        // Stored only after a successful deletion, so a failed one is attempted again on the next
        // update.
        result.onSuccess {
            dependencies.settingsProperty[APP_VERSION_KEY] = version
        }.onFailure {
            dependencies.logger.errorWithThrowable("[LocalizationManager][dropOtherVersionFiles]", it)
        }
    }

    /** A file that does not come (no answer, an error status, not localizations) keeps the copy kept before. */
    private fun download(name: String, languages: List<String>) {
        // For "menu" and [de, en], the path segments localizations/menu.json go under the base
        // URL, and "de,en" is the languages query value.
        val url = dependencies.serverUrls.baseUrl.newBuilder()
            .addPathSegment("localizations")
            .addPathSegment("$name.json")
            .addQueryParameter("languages", languages.joinToString(","))
            .build()
        try {
            dependencies.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                check(response.isSuccessful) { "status ${response.code}" }
                val body = response.body!!.string()
                // Parsed before writing, so an empty, JSON-null or wrongly shaped body throws
                // before it can touch the file.
                parse(body)
                // Written beside the real file and then renamed, so the real name never holds a
                // partial body.
                val temporary = File(file(name).path + ".tmp")
                temporary.writeText(body)
                check(temporary.renameTo(file(name))) { "rename failed" }
            }
            dependencies.logger.debug("[LocalizationManager][download] name=$name languages=$languages")
        } catch (e: Exception) {
            dependencies.logger.errorWithThrowable("[LocalizationManager][download] name=$name", e)
        }
    }

    /**
     * A missing file gives null quietly; an unreadable or unparsable one is logged and gives null.
     */
    private fun read(file: File): Map<String, Map<String, String>>? =
        try {
            if (file.exists()) parse(file.readText()) else null
        } catch (e: Exception) {
            dependencies.logger.errorWithThrowable("[LocalizationManager][read] file=$file", e)
            null
        }

    /**
     * Gson returns null for empty input or JSON null; throwing instead makes download and read
     * treat it as a failed file.
     */
    private fun parse(json: String): Map<String, Map<String, String>> =
        dependencies.gson.fromJson<Map<String, Map<String, String>>>(json, TEXTS)
            ?: throw IllegalArgumentException("empty localizations")

    private companion object {
        const val DEFAULT_LANGUAGE = "en"
        /** The app version code that the kept files were downloaded by. */
        const val APP_VERSION_KEY = "localizations_app_version"
        val NAME = Regex("[A-Za-z0-9_-]+")
        val TEXTS = object : TypeToken<Map<String, Map<String, String>>>() {}.type
    }
}
