/*
 * Runs one of many single-argument callbacks, picked by the integer kind fixed at construction, so
 * one class can serve as the block for Ktor, Supabase, kotlinx.serialization and app configuration
 * calls. Most kinds first cast obj to the type their body needs, so an argument of the wrong type
 * throws ClassCastException before any work is done. Kinds 1 and 2 resolve serializers for a
 * KClass, 9 lists the Json element descriptors, and 11 to 20 forward configuration blocks to the
 * repository hook objects. Every kind not matched, negatives included, falls to the upload-option
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import android.util.Log
import app.files.FileItem
import app.obralor.assistant.data.NoteData
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.UtilsKt
import io.github.jan.supabase.auth.mfa.MfaApi
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.github.jan.supabase.postgrest.PostgrestLambdas
import io.github.jan.supabase.postgrest.query.request.RpcRequestBuilder
import io.github.jan.supabase.storage.AndroidUtilsKt
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder
import io.ktor.http.auth.HttpAuthHeaderKt
import json.DeferredDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializerOrNull
import providers.DescriptorSuppliers
import serialization.PolymorphicSerializer
import kotlin.reflect.KClass

/** Single-argument callbacks; [kind] selects which body runs. */
@OptIn(InternalSerializationApi::class)
class InitBlocks(val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val unit = Unit

        return when (kind) {
            0 -> {
                HttpRequestKt.a(obj as URLBuilder)
            }
            1 -> {
                // Uses the class's own serializer when one exists. Otherwise an interface still
                // gets a PolymorphicSerializer and any other class yields null. For example, an
                // interface with no serializer resolves polymorphically, while a plain class
                // without one gives null.
                val kClass = obj as KClass<Any>
                val kSerializer = kClass.serializerOrNull()
                if (kSerializer != null) {
                    kSerializer
                } else {
                    if (kClass.isInterface()) PolymorphicSerializer(kClass)
                    else null
                }
            }

            2 -> {
                val kClass = obj as KClass<Any>
                val kSerializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) {
                        PolymorphicSerializer(kClass)
                    } else {
                        null
                    }
                // Resolves the same way as kind 1, then makes the serializer accept null values; a
                // null lookup stays null rather than being wrapped.
                kSerializer?.nullable
            }
            3 -> {
                HttpAuthHeaderKt.a(obj as MatchResult)
            }
            4 -> {
                // This kind only checks the argument's type and adds no elements to the builder.
                obj as ClassSerialDescriptorBuilder
                unit
            }

            5 -> {
                val partialText = obj as String
                // take(60) keeps at most 60 characters, so a 200-character prefill logs its first
                // 60 and a 10-character one logs all 10.
                val msg = partialText.take(60)
                Log.d("CHAT", "Prefill: $msg")
                unit
            }

            // Formats a file as a bullet line: a file named a.txt becomes "• a.txt".
            6 -> "• ${(obj as FileItem).name}"
            7 -> {
                // A null part prints as "null", so Pair("k", null) gives "k: null".
                val pair = obj as Pair<*, *>
                "${pair.first}: ${pair.second}"
            }

            8 -> {
                val data = obj as NoteData
                data.id
            }

            9 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                // Element indices follow call order, from JsonPrimitive at 0 to JsonArray at 4, so
                // reordering these calls changes the indices.
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorSuppliers(14)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorSuppliers(15)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorSuppliers(16)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorSuppliers(17)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorSuppliers(18)))
                return unit
            }

            10 -> JsonObject.b(obj as Map.Entry<*, *>)
            11 -> {
                // Kinds 11 to 20 cast to the exact config type their hook takes. Handing a kind
                // another kind's builder throws instead of configuring.
                ApiRepositoryHooks.configureClient(obj as HttpClientConfig<*>)

            }

            12 -> {
                ApiRepositoryHooks.configureEngine(obj as AndroidEngineConfig)

            }

            13 -> {


                ApiRepositoryHooks.configureJson(obj as JsonBuilder)
            }

            14 -> ChatRepositoryHooks.configureClient(obj as HttpClientConfig<*>)
            15 -> ChatRepositoryHooks.configureStreamingClient(obj as HttpClientConfig<*>)
            16 -> ChatRepositoryHooks.configureEngine(obj as AndroidEngineConfig)
            17 -> ChatRepositoryHooks.configureStreamingEngine(obj as AndroidEngineConfig)
            18 -> ChatRepositoryHooks.configureJson(obj as JsonBuilder)

            19 -> {


                LocalChatRepositoryHooks.configureJson(obj as JsonBuilder)
            }

            20 -> {

                LocalNoteRepositoryHooks.configureJson(obj as JsonBuilder)
            }

            21 -> {

                SupabaseClientBuilder.a(obj as JsonBuilder)
            }

            22 -> {

                // Kinds 22 and 24 pass obj on uncast.
                SupabaseClientBuilder.c(obj)
            }

            23 -> {

                UtilsKt.a(obj as JsonBuilder)
            }

            24 -> {

                MfaApi.DefaultImpls.a(obj)
            }

            25 -> {

                OTP.a(obj as OTP.Config)
            }

            26 -> {

                KtorSupabaseHttpClient.c(obj as ContentNegotiationConfig)
            }

            27 -> {

                PostgrestLambdas.DefaultImpls.b(obj as RpcRequestBuilder)
            }

            28 -> {

                PostgrestLambdas.DefaultImpls.a(obj as RpcRequestBuilder)
            }

            else -> AndroidUtilsKt.f(obj as UploadOptionBuilder)
        }
    }
}
