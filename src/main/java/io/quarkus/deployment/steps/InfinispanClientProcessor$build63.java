/*
 * Builds the Infinispan Hot Rod client properties at startup and publishes the configured result.
 * deploy_0 creates a Properties table and a ProtoStreamMarshaller, then fills the table with four
 * entries: the client intelligence level, two protobuf schema texts keyed by their resource paths,
 * and the marshaller object itself. The finished table goes to
 * InfinispanRecorder.configureInfinispan, and its return value is stored under proxykey146.
 * ArcProcessor$generateResources68 picks that value up and adds it to the list it passes to
 * initBeanContainer. Nothing here is read from the context, so this task relies on no value from
 * an earlier one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.infinispan.client.runtime.InfinispanRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;
import java.util.Properties;

import org.infinispan.client.hotrod.marshall.ProtoStreamMarshaller;

public class InfinispanClientProcessor$build63 implements StartupTask {

    /**
     * deploy is the StartupTask entry point; it only sizes the locals array and delegates all the
     * work to deploy_0.
     */
    @Override
    public void deploy(StartupContext context) {
        // Five slots for locals[0] to locals[4]: the recorder, the marshaller held twice, and the
        // properties table held twice.
        Object[] locals = new Object[5];
        // deploy_0 has no try/catch, unlike ArcProcessor$generateResources68, so any
        // RuntimeException from the recorder or from the table leaves deploy directly.
        deploy_0(context, locals);
    }

    /**
     * The only ordering that matters is that every entry is in the table before
     * configureInfinispan is called. The order of the puts among themselves does not matter, since
     * Properties is a Hashtable and keeps no insertion order. A second put under the same key
     * would replace the first.
     */
    public void deploy_0(StartupContext context, Object[] locals) {
        // Properties extends Hashtable<Object,Object>, which is why it can be cast to Map and
        // given a non-string value below. Hashtable rejects null keys and values with
        // NullPointerException, so every put here needs a non-null value.
        locals[3] = new Properties();
        // One marshaller instance is created on each run of this task and handed to the client as
        // an object inside the properties, not by class name.
        locals[1] = new ProtoStreamMarshaller();
        // locals[1] and locals[2] both refer to that marshaller; the put further down reads it
        // through locals[2].
        locals[2] = locals[1];
        // The Map view is used because one entry, the marshaller, is not a String, and
        // Properties.setProperty accepts only String values. For the same reason, that entry must
        // be read back with get: Properties.getProperty returns null for any value that is not a
        // String. The client intelligence entry is an ordinary string pair, BASIC under its hotrod
        // key.
        final Object temp_4 = locals[3];
        ((Map) temp_4).put("infinispan.client.hotrod.client_intelligence", "BASIC");
        ((Map) temp_4).put("infinispan.client.hotrod.protofile.org/infinispan/protostream/message-wrapping.proto",
                "syntax = \"proto3\";\n" +
                        "\n" +
                        "package org.infinispan.protostream;\n" +
                        "\n" +
                        "/**\n" +
                        " * Protobuf messages do not indicate their message type or structure. Readers of protobuf data streams are expected to\n"
                        +
                        " * know in advance what message type to expect next in the stream. Also, the wire format is not self-delimiting so the\n"
                        +
                        " * length of the next message must be computed based on the known schema so that not too much nor too little is read.\n"
                        +
                        " * This is particularly important if a sequence multiple messages are contained in a stream. A detailed explanation is\n"
                        +
                        " * offered here: https://developers.google.com/protocol-buffers/docs/techniques#streaming\n" +
                        " * <p>\n" +
                        " * WrappedMessage solves this problem of self-describing messages by allowing the stream reader to detect\n" +
                        " * the type of the message. Still, only the type name (or type id) is provided but the actual schema is not provided as\n"
                        +
                        " * it would not be efficient to carry so much information over the wire with each message. The application is expected\n"
                        +
                        " * to have knowledge of the schema and use it once it learns the type.\n" +
                        " * <p>\n" +
                        " * This is similar to 'google.protobuf.Any' but is also able to handle scalars not just messages.\n" +
                        " *\n" +
                        " * @TypeId(0)\n" +
                        " */\n" +
                        "message WrappedMessage {\n" +
                        "\n" +
                        "   // Exactly one of the following fields is used if the wrapped value is a primitive (scalar) type.\n"
                        +
                        "   oneof scalarOrMessage {\n" +
                        "      double wrappedDouble = 1;\n" +
                        "      float wrappedFloat = 2;\n" +
                        "      int64 wrappedInt64 = 3;\n" +
                        "      uint64 wrappedUInt64 = 4;\n" +
                        "      int32 wrappedInt32 = 5;\n" +
                        "      fixed64 wrappedFixed64 = 6;\n" +
                        "      fixed32 wrappedFixed32 = 7;\n" +
                        "      bool wrappedBool = 8;\n" +
                        "      string wrappedString = 9;\n" +
                        "      bytes wrappedBytes = 10;\n" +
                        "      uint32 wrappedUInt32 = 11;\n" +
                        "      sfixed32 wrappedSFixed32 = 12;\n" +
                        "      sfixed64 wrappedSFixed64 = 13;\n" +
                        "      sint32 wrappedSInt32 = 14;\n" +
                        "      sint64 wrappedSInt64 = 15;\n" +
                        "\n" +
                        "      /** There is no native char type in protobuf so it is mapped to int32. */\n" +
                        "      int32 wrappedChar = 20;\n" +
                        "\n" +
                        "      /** There is no native short type in protobuf so it is mapped to int32. */\n" +
                        "      int32 wrappedShort = 21;\n" +
                        "\n" +
                        "      /** There is no native byte type in protobuf so it is mapped to int32. */\n" +
                        "      int32 wrappedByte = 22;\n" +
                        "\n" +
                        "      /** There is no native Date type in protobuf so it is mapped to int64 (milliseconds). */\n" +
                        "      int64 wrappedDateMillis = 23;\n" +
                        "\n" +
                        "      /** There is no native Instant type in protobuf so it is mapped to an int64 (seconds) + and int32 (nanoseconds). */\n"
                        +
                        "      int64 wrappedInstantSeconds = 24;\n" +
                        "\n" +
                        "      /** The nanoseconds of the Instant. */\n" +
                        "      int32 wrappedInstantNanos = 25;\n" +
                        "\n" +
                        "      /**\n" +
                        "       * This is used if the wrapped value is an enum.\n" +
                        "       */\n" +
                        "      int32 wrappedEnum = 18;\n" +
                        "\n" +
                        "      /**\n" +
                        "       * Stores the message bytes if the wrapped value is a message type.\n" +
                        "       */\n" +
                        "      bytes wrappedMessage = 17;\n" +
                        "   }\n" +
                        "\n" +
                        "   /**\n" +
                        "    * Stores the fully qualified type name or numeric type id. This is not used for primitve types, only for message or\n"
                        +
                        "    * enum types.\n" +
                        "    */\n" +
                        "   oneof typeNameOrId {\n" +
                        "\n" +
                        "      /**\n" +
                        "       * Stores the fully qualified type name if the wrapped value is a message or an enum type.\n"
                        +
                        "       */\n" +
                        "      string wrappedDescriptorFullName = 16;\n" +
                        "\n" +
                        "      /**\n" +
                        "       * This is used as an alternative to wrappedDescriptorFullName if a unique id was assigned to the type with the\n"
                        +
                        "       * TypeId annotation. Values in the range 0..65535 are reserved for internal use by Protostream and other projects\n"
                        +
                        "       * from the Infinispan organisation.\n" +
                        "       */\n" +
                        "      uint32 wrappedDescriptorId = 19;\n" +
                        "   }\n" +
                        "}\n" +
                        "\n" +
                        "\n" +
                        "//todo [jdoe] how do we handle arrays and collections?\n");
        // temp_5 is the same ProtoStreamMarshaller created above. The schema entry after it
        // imports org/infinispan/protostream/message-wrapping.proto and refers to
        // org.infinispan.protostream.WrappedMessage. That path is exactly what the first schema
        // entry carries in its key after the protofile prefix, and that name matches the first
        // schema's package line and message name. The keys and the schema texts therefore have to
        // be changed together.
        final Object temp_5 = locals[2];
        ((Map) temp_4).put("infinispan.client.hotrod.marshaller", temp_5);
        ((Map) temp_4).put("infinispan.client.hotrod.protofile.org/infinispan/query/remote/client/query.proto",
                "/**********************************************************************************************************************\n"
                        +
                        " *                                  REMOTE QUERY RELATED PROTOBUF DEFINITIONS                                         *\n"
                        +
                        " *                                                                                                                    *\n"
                        +
                        " *         Allocated TypeId range is: [4400 .. 4599] (see org.infinispan.commons.marshall.ProtoStreamTypeIds)         *\n"
                        +
                        " *         Actually used range is: [4400 .. 4403]                                                                     *\n"
                        +
                        " *********************************************************************************************************************/\n"
                        +
                        "\n" +
                        "import \"org/infinispan/protostream/message-wrapping.proto\";\n" +
                        "\n" +
                        "package org.infinispan.query.remote.client;\n" +
                        "\n" +
                        "/**\n" +
                        " * @TypeId(4400)\n" +
                        " */\n" +
                        "message QueryRequest {\n" +
                        "\n" +
                        "   /**\n" +
                        "    * The query string, in Infinispan's query language aka Ickle (a JP-QL micro-subset with full-text enhancements).\n"
                        +
                        "    */\n" +
                        "   required string queryString = 1;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * The number of matching results to skip before the first returned result.\n" +
                        "    */\n" +
                        "   optional int64 startOffset = 3;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * Maximum number of matching results to return.\n" +
                        "    */\n" +
                        "   optional int32 maxResults = 4;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * Multiple, optional, named parameters. Each name must occur only once.\n" +
                        "    */\n" +
                        "   repeated NamedParameter namedParameters = 5;\n" +
                        "\n" +
                        "   message NamedParameter {\n" +
                        "\n" +
                        "      /**\n" +
                        "       * Parameter unique name.\n" +
                        "       */\n" +
                        "      required string name = 1;\n" +
                        "\n" +
                        "      /**\n" +
                        "       * Parameter value.\n" +
                        "       */\n" +
                        "      required org.infinispan.protostream.WrappedMessage value = 2;\n" +
                        "   }\n" +
                        "\n" +
                        "   /**\n" +
                        "    * EXPERIMENTAL! DO NOT USE! This is the query mode (FETCH / BROADCAST), currently represented as string,\n"
                        +
                        "    * but it will be renamed / refactored into an enum, eventually with more possible values, one additional\n"
                        +
                        "    * possibility would be NON_INDEXED to force querying without using the index.\n" +
                        "    */\n" +
                        "   optional string indexedQueryMode = 6;\n" +
                        "}\n" +
                        "\n" +
                        "/**\n" +
                        " * @TypeId(4401)\n" +
                        " */\n" +
                        "message QueryResponse {\n" +
                        "\n" +
                        "   /**\n" +
                        "    * The number of returned results.\n" +
                        "    */\n" +
                        "   required int32 numResults = 1;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * Indicates presence and size of projections.\n" +
                        "    *\n" +
                        "    *      0 - no projection\n" +
                        "    * 1 .. N - projection with N components\n" +
                        "    *    < 0 - illegal value\n" +
                        "    */\n" +
                        "   required int32 projectionSize = 2;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * The list of matching results. The size should be either numResults, if no projections are used, or numResults *\n"
                        +
                        "    * projectionSize otherwise. If projections are used, then each group of projectionSize consecutive elements\n"
                        +
                        "    * represent together a row from the result. We use this simple schema in order to avoid bi-dimensional arrays when\n"
                        +
                        "    * projections are present.\n" +
                        "    */\n" +
                        "   repeated org.infinispan.protostream.WrappedMessage results = 3;\n" +
                        "\n" +
                        "   /**\n" +
                        "    * Total number of results that match the query. This is usually larger than numResults due to\n"
                        +
                        "    * QueryRequest.startOffset and QueryRequest.maxResults.\n" +
                        "    */\n" +
                        "   required int64 totalResults = 4;\n" +
                        "}\n" +
                        "\n" +
                        "/**\n" +
                        " * @TypeId(4402)\n" +
                        " */\n" +
                        "message FilterResult {\n" +
                        "\n" +
                        "   optional bytes instance = 1;\n" +
                        "\n" +
                        "   repeated org.infinispan.protostream.WrappedMessage projection = 2;\n" +
                        "\n" +
                        "   repeated org.infinispan.protostream.WrappedMessage sortProjection = 3;\n" +
                        "}\n" +
                        "\n" +
                        "/**\n" +
                        " * @TypeId(4403)\n" +
                        " */\n" +
                        "message ContinuousQueryResult {\n" +
                        "\n" +
                        "   enum ResultType {\n" +
                        "      LEAVING = 0;\n" +
                        "      JOINING = 1;\n" +
                        "      UPDATED = 2;\n" +
                        "   }\n" +
                        "\n" +
                        "   required ResultType resultType = 1;\n" +
                        "\n" +
                        "   required bytes key = 2;\n" +
                        "\n" +
                        "   /* Only present if resultType is JOINING or UPDATED and 'projection' field is missing */\n" +
                        "   optional bytes value = 3;\n" +
                        "\n" +
                        "   /* Only present if resultType is JOINING or UPDATED and 'value' field is missing */\n" +
                        "   repeated org.infinispan.protostream.WrappedMessage projection = 4;\n" +
                        "}\n");
        // locals[4] now names the same filled table as locals[3]; the assignment copies the
        // reference, not the entries.
        locals[4] = temp_4;
        // A new InfinispanRecorder is created on each run; nothing from it is kept except what
        // configureInfinispan returns.
        locals[0] = new InfinispanRecorder();
        // temp_7 is the same Properties object as temp_4, read back through locals[4].
        final Object temp_7 = locals[4];
        // The return value of configureInfinispan is stored as it is under proxykey146.
        // ArcProcessor$generateResources68 reads that key and puts the value into the list it
        // gives to initBeanContainer, so renaming the key here means renaming it there too.
        context.putValue("proxykey146", ((InfinispanRecorder) locals[0]).configureInfinispan((Properties) temp_7));
    }
}
