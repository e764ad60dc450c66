/*
 * Defines and loads the Clojure namespace elrolin.clsql.main when this class is initialized. The
 * static block first runs the three init methods, which create every var, keyword, symbol, class
 * reference and metadata map as a public static field, then pushes namespace and loader bindings,
 * runs load, and pops them. load switches into the namespace and gives each var its metadata and
 * root value in a fixed order: connection helpers and the option table, four protocols with their
 * per-class implementations, the format-to-emitter table, and the execution, input, socket, REPL
 * and -main functions. Later steps read roots that earlier steps set, so the order matters.
 */
package elrolin.clsql;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Has no instances: all state is in public static fields. The init methods fill those fields once
 * during class initialization, and load only reads them.
 */
public class main__init
{
  /**
   * The clojure.core/in-ns var. load calls its root with const__1 before anything else, so the
   * namespace is current when protocol method vars are interned through *ns*.
   */
  public static Var const__0;
  /**
   * Symbol naming this namespace. It is passed to in-ns and also compared against const__2 before
   * the transaction step in load.
   */
  public static AFn const__1;
  public static AFn const__2;
  /**
   * Var connection-string. Its metadata in const__13 marks it private and gives one arglist that
   * destructures a map keyed by the namespaced keywords the -H, -p, -d and -a options use as their
   * :id.
   */
  public static Var const__3;
  /**
   * The plain :doc keyword. For each protocol var, load calls alter-meta! with assoc, this keyword
   * and null, so the var's :doc metadata is set to nil before its protocol map is merged in.
   */
  public static Keyword const__7;
  public static AFn const__13;
  public static Var const__14;
  public static AFn const__17;
  /**
   * Var cli-options. Unlike most vars bound in load, its root is a vector of option descriptions,
   * not a function.
   */
  public static Var const__18;
  public static AFn const__20;
  /**
   * The plain :id keyword. It is only used in the three option vectors that load builds at run
   * time (-a, -l, -m); the constant Tuple options create their own :id keyword inline.
   */
  public static Keyword const__21;
  public static AFn const__23;
  /**
   * The plain :default keyword. It is used only in the -a option vector, whose default is computed
   * when load runs and cannot be a constant.
   */
  public static Keyword const__25;
  public static AFn const__27;
  public static AFn const__29;
  public static Keyword const__30;
  /**
   * clojure.core/str, used to join a fixed prefix with the user.name system property for the -a
   * default.
   */
  public static Var const__31;
  public static AFn const__33;
  public static AFn const__35;
  public static AFn const__37;
  public static AFn const__39;
  public static AFn const__41;
  public static Keyword const__42;
  /**
   * The plain :parse-fn keyword. It pairs the -l and -m options with function objects that load
   * creates.
   */
  public static Keyword const__43;
  public static AFn const__45;
  public static Keyword const__46;
  public static AFn const__48;
  public static AFn const__50;
  /**
   * Class object for the SQLReadValue interface. RT.classForName runs in __init0, so if that
   * interface cannot be loaded, class initialization fails before load starts.
   */
  public static Object const__51;
  /**
   * Var clojure.core/alter-meta!. load uses it with const__54 (assoc) to set one metadata key on
   * each of the four protocol vars.
   */
  public static Var const__52;
  /**
   * Var SQLReadValue. After load has run, its root is the protocol map, and every extend call for
   * reading passes that root as its protocol argument.
   */
  public static Var const__53;
  public static Var const__54;
  /**
   * Var clojure.core/assert-same-protocol. load calls it as the Var itself rather than its root,
   * so a thread binding of that var would take effect. The other core calls here read the root
   * directly.
   */
  public static Var const__55;
  /**
   * Signature list for SQLReadValue. It has one symbol, -read-value, whose metadata holds its doc
   * string and the arglist [value metadata index]. assert-same-protocol receives this list.
   */
  public static ISeq const__56;
  /**
   * Var clojure.core/alter-var-root. load uses it with const__59 (merge) so a protocol var's
   * existing root map is kept and the new protocol keys are layered over it.
   */
  public static Var const__57;
  public static Var const__58;
  /**
   * The :on / :on-interface pair for SQLReadValue: the interface's qualified name as a symbol, and
   * the interface class itself.
   */
  public static AFn const__62;
  /**
   * The :sigs keyword. In the protocol map it points to a map from each method keyword to that
   * method's tag, name, arglists and doc.
   */
  public static Keyword const__63;
  public static AFn const__64;
  /**
   * The :var keyword. In the protocol map it points back to the protocol's own var object.
   */
  public static Keyword const__65;
  /**
   * The :method-map keyword. Its value maps method keywords to interface method names, and here
   * every entry maps a keyword to itself.
   */
  public static Keyword const__66;
  /**
   * The :-read-value keyword. Each read extend call uses it as the key of its one-entry
   * implementation map.
   */
  public static Keyword const__67;
  /**
   * The :method-builders keyword. Its value maps each interned method var to a function object
   * created in load.
   */
  public static AFn const__68;
  public static Keyword const__69;
  /**
   * Var clojure.core/intern. Given *ns* and a symbol carrying metadata, it creates or finds the
   * method var in that namespace and copies the symbol's metadata onto the var.
   */
  public static Var const__70;
  public static Var const__71;
  /**
   * Var clojure.core/with-meta. It attaches the doc and arglists map to a method symbol before
   * intern receives the symbol.
   */
  public static Var const__72;
  public static AFn const__73;
  public static AFn const__74;
  /**
   * The :protocol keyword. It fills each method var's metadata with its protocol var as the
   * metadata is merged.
   */
  public static Keyword const__75;
  /**
   * Var clojure.core/-reset-methods. It is called with a protocol's new root right after the
   * merge, so the protocol's method functions are rebuilt from the updated map before any extend
   * call.
   */
  public static Var const__76;
  /**
   * The protocol name SQLReadValue as a bare symbol. load copies it into a local and never reads
   * it again.
   */
  public static AFn const__77;
  /**
   * Var clojure.core/extend. Each call passes a class (or null), a protocol map and a map from
   * method keyword to implementation.
   */
  public static Var const__78;
  /**
   * java.lang.Boolean, the first class that extend registers for SQLReadValue.
   */
  public static Object const__79;
  /**
   * java.sql.Clob. It is an interface, so any driver class that implements it reaches this
   * implementation through protocol interface lookup.
   */
  public static Object const__80;
  /**
   * java.sql.Timestamp. It is registered only for reading. For writing, a Timestamp reaches the
   * java.util.Date implementation because Timestamp extends Date.
   */
  public static Object const__81;
  /**
   * java.lang.Object, registered for both SQLReadValue and SQLWriteValue. A value whose
   * superclasses and interfaces match no other entry falls back to it.
   */
  public static Object const__82;
  /**
   * A nested class of the jTDS driver, named with the JVM's $ form for nested classes. Resolving
   * it in __init0 means the driver must be on the classpath for this namespace to load.
   */
  public static Object const__83;
  /**
   * Var read-value. It is bound only after all six read extend calls, so its function is in place
   * once the protocol has implementations.
   */
  public static Var const__84;
  /**
   * Metadata for read-value: one arglist [value metadata index] and source position, with no
   * :private key. This makes it the public reading entry point, unlike the private helpers.
   */
  public static AFn const__87;
  /**
   * Class object for the SQLWriteValue interface. It is resolved the same way as the read
   * interface, and load copies it into a local that nothing reads.
   */
  public static Object const__88;
  /**
   * Var SQLWriteValue. After load it holds the protocol map, which the four write extend calls
   * receive.
   */
  public static Var const__89;
  /**
   * Signature list for SQLWriteValue: only -write-value, with the arglist [value].
   */
  public static ISeq const__90;
  public static AFn const__92;
  public static AFn const__93;
  /**
   * The :-write-value keyword. It is the key of each write extend call's implementation map and of
   * the write protocol's method-map.
   */
  public static Keyword const__94;
  public static AFn const__95;
  public static AFn const__96;
  public static AFn const__97;
  public static AFn const__98;
  /**
   * java.util.Date, registered for writing. Through protocol superclass lookup, subclasses such as
   * java.sql.Timestamp also resolve here.
   */
  public static Object const__99;
  /**
   * java.time.Instant, registered for writing only. No read entry exists for it here.
   */
  public static Object const__100;
  /**
   * Var write-value. It is bound after the write extend calls, just as read-value follows its own
   * extend calls.
   */
  public static Var const__101;
  /**
   * Metadata for write-value: one arglist [value], a doc string and source position, with no
   * :private key.
   */
  public static AFn const__104;
  /**
   * Class object for the Emitter interface, resolved in __init1.
   */
  public static Object const__105;
  /**
   * Var Emitter. Its root becomes the protocol map for the output-format methods, which have
   * twelve signatures.
   */
  public static Var const__106;
  /**
   * Signature list for Emitter: twelve method symbols, each with a nil doc and one arglist that
   * starts with this. The widest is emit-row, with six parameters.
   */
  public static ISeq const__107;
  public static AFn const__109;
  public static AFn const__110;
  /**
   * Identity method-map for Emitter: each of the twelve method keywords maps to itself.
   */
  public static AFn const__123;
  /**
   * const__124 through const__147 alternate: an even field is a method symbol carrying metadata,
   * and the next field is that method's signature map. load pairs them to intern the twelve method
   * vars.
   */
  public static AFn const__124;
  public static AFn const__125;
  public static AFn const__126;
  public static AFn const__127;
  public static AFn const__128;
  public static AFn const__129;
  public static AFn const__130;
  public static AFn const__131;
  public static AFn const__132;
  public static AFn const__133;
  public static AFn const__134;
  public static AFn const__135;
  public static AFn const__136;
  public static AFn const__137;
  public static AFn const__138;
  public static AFn const__139;
  public static AFn const__140;
  public static AFn const__141;
  public static AFn const__142;
  public static AFn const__143;
  public static AFn const__144;
  public static AFn const__145;
  public static AFn const__146;
  public static AFn const__147;
  public static AFn const__148;
  /**
   * Var encode-elisp-val. It is private and takes one argument, val.
   */
  public static Var const__149;
  public static AFn const__152;
  /**
   * Var char-repeat. It is private and has the arglist [n c].
   */
  public static Var const__153;
  public static AFn const__156;
  /**
   * Class object for the JsonValue interface.
   */
  public static Object const__157;
  /**
   * Var JsonValue. This protocol has one method, -json-value, taking only this.
   */
  public static Var const__158;
  public static ISeq const__159;
  public static AFn const__161;
  public static AFn const__162;
  public static Keyword const__163;
  public static AFn const__164;
  public static AFn const__165;
  public static AFn const__166;
  public static AFn const__167;
  /**
   * java.time.LocalDateTime, the only class that load extends JsonValue to.
   */
  public static Object const__168;
  /**
   * Var json-value. It is private and takes one val argument, and it is bound after the
   * LocalDateTime extend call.
   */
  public static Var const__169;
  public static AFn const__172;
  /**
   * Var emitters. Its root is a map from format name strings to constructor functions, not a
   * function itself.
   */
  public static Var const__173;
  public static AFn const__175;
  /**
   * const__176 through const__184 are the nine constructor vars whose roots go into the emitters
   * map. A tenth entry, tsv-noheader, uses a function object that load creates directly.
   */
  public static Var const__176;
  public static Var const__177;
  public static Var const__178;
  public static Var const__179;
  public static Var const__180;
  public static Var const__181;
  public static Var const__182;
  public static Var const__183;
  public static Var const__184;
  /**
   * Var create-emitter. It is private and takes opts, which is presumably where the -f format
   * value is matched against the emitters map.
   */
  public static Var const__185;
  public static AFn const__188;
  /**
   * Var emit-row-results. Its arglist type-hints rs as java.sql.ResultSet through metadata on the
   * symbol.
   */
  public static Var const__189;
  public static AFn const__192;
  /**
   * Var stdout. Its root is one writer over System.out, created once when load runs.
   */
  public static Var const__193;
  public static AFn const__195;
  /**
   * Var get-warnings. Its arglist hints st as java.sql.Statement and last-warning as
   * java.sql.SQLWarning.
   */
  public static Var const__196;
  public static AFn const__199;
  public static Var const__200;
  public static AFn const__203;
  public static Var const__204;
  public static AFn const__207;
  /**
   * Var execute. Its metadata lists two arities: four arguments, and six arguments that add a
   * Statement-hinted st and params.
   */
  public static Var const__208;
  public static AFn const__211;
  public static Var const__212;
  public static AFn const__215;
  public static Var const__216;
  public static AFn const__219;
  public static Var const__220;
  public static AFn const__223;
  public static Var const__224;
  public static AFn const__227;
  public static Var const__228;
  public static AFn const__231;
  /**
   * Var process-input. Per its metadata it takes one input string.
   */
  public static Var const__232;
  public static AFn const__235;
  public static Var const__236;
  public static AFn const__239;
  public static Var const__240;
  public static AFn const__243;
  public static Var const__244;
  public static AFn const__247;
  /**
   * Var listen. Its arglist destructures the namespaced listen-port key, which is the :id of the
   * -l option, into a local named port.
   */
  public static Var const__248;
  public static AFn const__251;
  public static Var const__252;
  public static AFn const__255;
  public static Var const__256;
  public static AFn const__259;
  /**
   * Var -main, the last var bound in load.
   */
  public static Var const__260;
  public static AFn const__263;

  static {
    // These three calls must come before load, because load dereferences the fields they fill. A
    // field still null at that point would throw a NullPointerException from inside load.
    __init0();
    __init1();
    __init2();
    // Load the namespace with this class's loader pushed; the binding is popped afterwards.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("elrolin.clsql.main__init").getClassLoader());
    // The try/finally makes sure the bindings pushed just above are popped even if load throws.
    try {
      // A throwable escaping here leaves the static initializer. By JVM rules, a non-Error
      // throwable then reaches the first user of the class wrapped in ExceptionInInitializerError,
      // and later uses of the class fail with NoClassDefFoundError.
      load();
    } finally {
      // Popping restores whatever *ns* and loader bindings the thread had before. Without the pop,
      // this namespace would stay current on the loading thread.
      Var.popThreadBindings();
    }
  }

  /**
   * Builds the elrolin.clsql.main namespace. Each step depends on the ones above it: the namespace
   * switch comes first, then dependencies, then the vars, protocols and extensions. Any throwable
   * is rethrown unwrapped, so callers of the static initializer see the original exception type.
   */
  public static void load()
  {
    // Every step sits inside one try, so the first failure stops everything: vars bound earlier
    // keep their roots and later vars stay unbound.
    try {
    ((IFn)(const__0.getRawRoot())).invoke(const__1);
    ((IFn)(new main$loading__6789__auto____278())).invoke();
    // Both operands are fixed symbols that differ (the namespace's own name versus clojure.core),
    // so this test always passes and the transaction step runs on every load.
    if(!((Symbol)(const__1)).equals(const__2))
    {
      LockingTransaction.runInTransaction((Callable)(new main$fn__8887()));
    }
    // Each var below gets two calls: setMeta replaces its metadata with the map built in the init
    // methods, then bindRoot sets the root value other code will see.
    Var v;
    v = const__3;
    v.setMeta(((IPersistentMap)(const__13)));
    v.bindRoot(new main$connection_string());
    v = const__14;
    v.setMeta(((IPersistentMap)(const__17)));
    v.bindRoot(new main$connect());
    v = const__18;
    v.setMeta(((IPersistentMap)(const__20)));
    // The -a default is computed here. For example, with user.name set to dev, str gives
    // "clsql-dev". If the property is null, str treats it as an empty string and the default is
    // "clsql-". The -l and -m entries carry :parse-fn functions, so they are also built here and
    // not stored as constants.
    v.bindRoot(RT.vector(const__23, const__27, const__29, RT.vector("-a", "--application-name APP_NAME", "Application name", const__21, const__30, const__25, ((IFn)(const__31.getRawRoot())).invoke("clsql-", System.getProperty((String)"user.name"))), const__33, const__35, const__37, const__39, const__41, RT.vector("-l", "--listen PORT", "Listen for commands on PORT (loopback only)", const__21, const__42, const__43, new main$fn__8895()), const__45, RT.vector("-m", "--parameters PARAMS", "Comma-separated key=value params. Represent in SQL with ~{key}.", const__21, const__46, const__43, new main$fn__8897()), const__48, const__50));
    ((IFn)(new main$fn__8903())).invoke();
    // The next four calls turn SQLReadValue into a protocol. alter-meta! sets the var's :doc to
    // nil, and assert-same-protocol checks the signature list. alter-var-root then merges in :on,
    // :on-interface, :sigs, :var, :method-map and :method-builders, where the one builder is keyed
    // by a -read-value var interned in *ns*. Finally -reset-methods rebuilds the method functions
    // from the merged map.
    Object readProtocolClass = const__51;
    ((IFn)(const__52.getRawRoot())).invoke(const__53, const__54.getRawRoot(), const__7, null);
    ((IFn)(const__55)).invoke(const__53, const__56);
    ((IFn)(const__57.getRawRoot())).invoke(const__53, const__58.getRawRoot(), ((IFn)(const__54.getRawRoot())).invoke(const__62, const__63, const__64, const__65, const__53, const__66, const__68, const__69, RT.mapUniqueKeys(((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__73, ((IFn)(const__58.getRawRoot())).invoke(const__74, RT.mapUniqueKeys(const__75, const__53)))), new main$fn__8906())));
    ((IFn)(const__76.getRawRoot())).invoke(const__53.getRawRoot());
    // Six extend calls follow, covering Boolean, Clob, Timestamp, Object, the jTDS nested class
    // and null. A value's class is matched first, then its superclasses, then its interfaces, with
    // Object last. So a java.util.Date read here gets the Object implementation, because only its
    // subclass Timestamp is registered. A nil value uses the null entry.
    AFn readProtocolName = const__77;
    ((IFn)(const__78.getRawRoot())).invoke(const__79, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8921()));
    ((IFn)(const__78.getRawRoot())).invoke(const__80, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8923()));
    ((IFn)(const__78.getRawRoot())).invoke(const__81, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8925()));
    ((IFn)(const__78.getRawRoot())).invoke(const__82, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8927()));
    ((IFn)(const__78.getRawRoot())).invoke(const__83, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8929()));
    ((IFn)(const__78.getRawRoot())).invoke(null, const__53.getRawRoot(), RT.mapUniqueKeys(const__67, new main$fn__8931()));
    // read-value is bound only after the protocol and its implementations exist.
    v = const__84;
    v.setMeta(((IPersistentMap)(const__87)));
    v.bindRoot(new main$read_value());
    ((IFn)(new main$fn__8936())).invoke();
    // SQLWriteValue is registered with the same four-call sequence as SQLReadValue, using its own
    // signature list, :on map and a single -write-value builder.
    Object writeProtocolClass = const__88;
    ((IFn)(const__52.getRawRoot())).invoke(const__89, const__54.getRawRoot(), const__7, null);
    ((IFn)(const__55)).invoke(const__89, const__90);
    ((IFn)(const__57.getRawRoot())).invoke(const__89, const__58.getRawRoot(), ((IFn)(const__54.getRawRoot())).invoke(const__92, const__63, const__93, const__65, const__89, const__66, const__95, const__69, RT.mapUniqueKeys(((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__96, ((IFn)(const__58.getRawRoot())).invoke(const__97, RT.mapUniqueKeys(const__75, const__89)))), new main$fn__8939())));
    ((IFn)(const__76.getRawRoot())).invoke(const__89.getRawRoot());
    // Four extend calls follow, covering Date, Instant, Object and null. A Timestamp has no entry
    // of its own, so it takes the Date implementation through its superclass. A LocalDateTime has
    // none either and falls through to Object.
    AFn writeProtocolName = const__98;
    ((IFn)(const__78.getRawRoot())).invoke(const__99, const__89.getRawRoot(), RT.mapUniqueKeys(const__94, new main$fn__8950()));
    ((IFn)(const__78.getRawRoot())).invoke(const__100, const__89.getRawRoot(), RT.mapUniqueKeys(const__94, new main$fn__8952()));
    ((IFn)(const__78.getRawRoot())).invoke(const__82, const__89.getRawRoot(), RT.mapUniqueKeys(const__94, new main$fn__8954()));
    ((IFn)(const__78.getRawRoot())).invoke(null, const__89.getRawRoot(), RT.mapUniqueKeys(const__94, new main$fn__8956()));
    // write-value is bound after the write extend calls.
    v = const__101;
    v.setMeta(((IPersistentMap)(const__104)));
    v.bindRoot(new main$write_value());
    ((IFn)(new main$fn__8983())).invoke();
    // The Emitter protocol is registered with the same sequence, but its :method-builders map has
    // twelve var-to-function pairs and is built with RT.map. No extend call for Emitter appears in
    // this method.
    Object emitterProtocolClass = const__105;
    ((IFn)(const__52.getRawRoot())).invoke(const__106, const__54.getRawRoot(), const__7, null);
    ((IFn)(const__55)).invoke(const__106, const__107);
    ((IFn)(const__57.getRawRoot())).invoke(const__106, const__58.getRawRoot(), ((IFn)(const__54.getRawRoot())).invoke(const__109, const__63, const__110, const__65, const__106, const__66, const__123, const__69, RT.map(((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__124, ((IFn)(const__58.getRawRoot())).invoke(const__125, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__8986(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__126, ((IFn)(const__58.getRawRoot())).invoke(const__127, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9001(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__128, ((IFn)(const__58.getRawRoot())).invoke(const__129, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9014(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__130, ((IFn)(const__58.getRawRoot())).invoke(const__131, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9029(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__132, ((IFn)(const__58.getRawRoot())).invoke(const__133, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9042(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__134, ((IFn)(const__58.getRawRoot())).invoke(const__135, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9057(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__136, ((IFn)(const__58.getRawRoot())).invoke(const__137, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9074(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__138, ((IFn)(const__58.getRawRoot())).invoke(const__139, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9087(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__140, ((IFn)(const__58.getRawRoot())).invoke(const__141, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9108(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__142, ((IFn)(const__58.getRawRoot())).invoke(const__143, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9123(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__144, ((IFn)(const__58.getRawRoot())).invoke(const__145, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9140(), ((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__146, ((IFn)(const__58.getRawRoot())).invoke(const__147, RT.mapUniqueKeys(const__75, const__106)))), new main$fn__9151())));
    ((IFn)(const__76.getRawRoot())).invoke(const__106.getRawRoot());
    // encode-elisp-val is bound after the Emitter protocol is registered.
    AFn emitterProtocolName = const__148;
    v = const__149;
    v.setMeta(((IPersistentMap)(const__152)));
    v.bindRoot(new main$encode_elisp_val());
    ((IFn)(new main$fn__9170())).invoke();
    ((IFn)(new main$fn__9196())).invoke();
    ((IFn)(new main$fn__9225())).invoke();
    // char-repeat is bound between two groups of function calls, so code in the later group can
    // rely on its root being set.
    v = const__153;
    v.setMeta(((IPersistentMap)(const__156)));
    v.bindRoot(new main$char_repeat());
    ((IFn)(new main$fn__9265())).invoke();
    ((IFn)(new main$fn__9329())).invoke();
    // JsonValue is registered with one -json-value builder and the same four calls.
    Object jsonProtocolClass = const__157;
    ((IFn)(const__52.getRawRoot())).invoke(const__158, const__54.getRawRoot(), const__7, null);
    ((IFn)(const__55)).invoke(const__158, const__159);
    ((IFn)(const__57.getRawRoot())).invoke(const__158, const__58.getRawRoot(), ((IFn)(const__54.getRawRoot())).invoke(const__161, const__63, const__162, const__65, const__158, const__66, const__164, const__69, RT.mapUniqueKeys(((IFn)(const__70.getRawRoot())).invoke(const__71.get(), ((IFn)(const__72.getRawRoot())).invoke(const__165, ((IFn)(const__58.getRawRoot())).invoke(const__166, RT.mapUniqueKeys(const__75, const__158)))), new main$fn__9332())));
    ((IFn)(const__76.getRawRoot())).invoke(const__158.getRawRoot());
    // JsonValue gets a single extend call, for java.time.LocalDateTime. Any other class has no
    // implementation from this method.
    AFn jsonProtocolName = const__167;
    ((IFn)(const__78.getRawRoot())).invoke(const__168, const__158.getRawRoot(), RT.mapUniqueKeys(const__163, new main$fn__9343()));
    // json-value is bound after its protocol and the LocalDateTime extend call.
    v = const__169;
    v.setMeta(((IPersistentMap)(const__172)));
    v.bindRoot(new main$json_value());
    ((IFn)(new main$fn__9347())).invoke();
    ((IFn)(new main$fn__9390())).invoke();
    ((IFn)(new main$fn__9411())).invoke();
    ((IFn)(new main$fn__9450())).invoke();
    ((IFn)(new main$fn__9471())).invoke();
    // The emitters map captures each constructor var's root at this moment. If those vars are
    // rebound later, the map still holds the earlier functions. The map has ten string keys;
    // tsv-noheader is the only one whose value is a function created here and not a var root.
    v = const__173;
    v.setMeta(((IPersistentMap)(const__175)));
    v.bindRoot(RT.mapUniqueKeys("json", const__176.getRawRoot(), "vtable", const__177.getRawRoot(), "tsv-noheader", new main$fn__9497(), "json-debug", const__178.getRawRoot(), "debug", const__179.getRawRoot(), "tsv", const__180.getRawRoot(), "org-table", const__181.getRawRoot(), "jsonl", const__182.getRawRoot(), "htable", const__183.getRawRoot(), "elisp", const__184.getRawRoot()));
    // The remaining vars are bound in the order below. Any function called during load can only
    // see roots set before the point where it is called.
    v = const__185;
    v.setMeta(((IPersistentMap)(const__188)));
    v.bindRoot(new main$create_emitter());
    v = const__189;
    v.setMeta(((IPersistentMap)(const__192)));
    v.bindRoot(new main$emit_row_results());
    // OutputStreamWriter built over an OutputStream uses the platform's default charset, so stdout
    // encodes text that way for the life of the process.
    v = const__193;
    v.setMeta(((IPersistentMap)(const__195)));
    v.bindRoot(new OutputStreamWriter((OutputStream)System.out));
    v = const__196;
    v.setMeta(((IPersistentMap)(const__199)));
    v.bindRoot(new main$get_warnings());
    // handle-result, execute, execute-interruptable and execute-single are bound one after
    // another. The metadata gives execute-interruptable five arguments ending in interrupt-ch, and
    // execute-single takes a Connection-hinted conn, sql and opts.
    v = const__200;
    v.setMeta(((IPersistentMap)(const__203)));
    v.bindRoot(new main$handle_result());
    v = const__204;
    v.setMeta(((IPersistentMap)(const__207)));
    v.bindRoot(new main$execute());
    v = const__208;
    v.setMeta(((IPersistentMap)(const__211)));
    v.bindRoot(new main$execute_interruptable());
    v = const__212;
    v.setMeta(((IPersistentMap)(const__215)));
    v.bindRoot(new main$replace_env_vars());
    // go-line?, directive? and remove-final-go each take one argument. directive? and
    // remove-final-go have no doc string in their metadata.
    v = const__216;
    v.setMeta(((IPersistentMap)(const__219)));
    v.bindRoot(new main$go_line_QMARK_());
    v = const__220;
    v.setMeta(((IPersistentMap)(const__223)));
    v.bindRoot(new main$execute_single());
    v = const__224;
    v.setMeta(((IPersistentMap)(const__227)));
    v.bindRoot(new main$directive_QMARK_());
    v = const__228;
    v.setMeta(((IPersistentMap)(const__231)));
    v.bindRoot(new main$remove_final_go());
    v = const__232;
    v.setMeta(((IPersistentMap)(const__235)));
    v.bindRoot(new main$process_input());
    // The read-command arglist is [reader & [prompt]], so prompt is optional. get-command instead
    // takes prompt first and a reader hinted with the unqualified symbol LineReader.
    v = const__236;
    v.setMeta(((IPersistentMap)(const__239)));
    v.bindRoot(new main$read_command());
    v = const__240;
    v.setMeta(((IPersistentMap)(const__243)));
    v.bindRoot(new main$get_command());
    // The handle-connection arglist takes conn-str, connection-id, emitter, socket and opts.
    v = const__244;
    v.setMeta(((IPersistentMap)(const__247)));
    v.bindRoot(new main$handle_connection());
    v = const__248;
    v.setMeta(((IPersistentMap)(const__251)));
    v.bindRoot(new main$listen());
    // get-db-names is bound right before one more function call and repl-mode, so code in that
    // call and in repl-mode can use its root.
    v = const__252;
    v.setMeta(((IPersistentMap)(const__255)));
    v.bindRoot(new main$get_db_names());
    ((IFn)(new main$fn__9591())).invoke();
    v = const__256;
    v.setMeta(((IPersistentMap)(const__259)));
    v.bindRoot(new main$repl_mode());
    // -main is variadic ([& args]). Binding it last means that once its root is set, every var
    // above already has its root.
    v = const__260;
    v.setMeta(((IPersistentMap)(const__263)));
    v.bindRoot(new main$_main());
    } catch (Throwable undeclared$) {
      // rethrow$ never returns. Writing throw in front of it lets Java accept this catch block as
      // always ending in a throw.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Builds the first group of constants. RT.var finds or creates the named namespace and interns
   * the var, so every var referenced here exists, still unbound, before load gives it a root.
   */
  public static void __init0()
  {
    // in-ns comes first so that every var interned afterwards lands in elrolin.clsql.main.
    const__0 = ((Var)(RT.var("clojure.core", "in-ns")));
    const__1 = ((AFn)(Symbol.intern(null, "elrolin.clsql.main")));
    const__2 = ((AFn)(Symbol.intern(null, "clojure.core")));
    // Vars are created here with no metadata. Their metadata maps are built as separate fields and
    // applied in load just before bindRoot.
    const__3 = ((Var)(RT.var("elrolin.clsql.main", "connection-string")));
    const__7 = ((Keyword)(RT.keyword(null, "doc")));
    // The :line, :column and :file entries give the source position reported for the var. The
    // arglist destructures hostname, port, database and app-name from the namespaced keys that the
    // option table writes.
    const__13 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(Symbol.intern(null, "hostname"), RT.keyword("elrolin.clsql.main", "hostname"), Symbol.intern(null, "port"), RT.keyword("elrolin.clsql.main", "port"), Symbol.intern(null, "database"), RT.keyword("elrolin.clsql.main", "database"), Symbol.intern(null, "app-name"), RT.keyword("elrolin.clsql.main", "app-name")))})), RT.keyword(null, "doc"), "Returns a connection string given a connection spec.", RT.keyword(null, "line"), Integer.valueOf(53), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__14 = ((Var)(RT.var("elrolin.clsql.main", "connect")));
    const__17 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn-str"), Symbol.intern(null, "opts"))})), RT.keyword(null, "line"), Integer.valueOf(71), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__18 = ((Var)(RT.var("elrolin.clsql.main", "cli-options")));
    const__20 = ((AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(75), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__21 = ((Keyword)(RT.keyword(null, "id")));
    // Fixed options without extra keys are built once as Tuples. Both Tuple.create and RT.vector
    // give persistent vectors, so the option table mixes the two freely.
    const__23 = ((AFn)(Tuple.create("-H", "--hostname HOSTNAME", "hostname", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "hostname"))));
    const__25 = ((Keyword)(RT.keyword(null, "default")));
    // The -p option carries a :default of 1433 boxed as a Long, so the port value is a Long even
    // when the flag is not given.
    const__27 = ((AFn)(RT.vector("-p", "--port PORT", "Port", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "port"), RT.keyword(null, "default"), Long.valueOf(1433))));
    const__29 = ((AFn)(Tuple.create("-d", "--database DATABASE", "Database name", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "database"))));
    const__30 = ((Keyword)(RT.keyword("elrolin.clsql.main", "app-name")));
    const__31 = ((Var)(RT.var("clojure.core", "str")));
    const__33 = ((AFn)(Tuple.create("-U", "--user-name NAME", "User name", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "user"))));
    const__35 = ((AFn)(Tuple.create("-P", "--password PASSWORD", "Password", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "password"))));
    const__37 = ((AFn)(Tuple.create("-i", "--input-file FILE", "Input file", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "input-file"))));
    const__39 = ((AFn)(Tuple.create("-Q", "--query-and-exit QUERY", "Command line query and exit", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "query-and-exit"))));
    const__41 = ((AFn)(Tuple.create("-f", "--format FORMAT", "Output format", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "format"))));
    // Keyword listen-port, the :id of the -l option. The listen var's arglist destructures the
    // same key.
    const__42 = ((Keyword)(RT.keyword("elrolin.clsql.main", "listen-port")));
    const__43 = ((Keyword)(RT.keyword(null, "parse-fn")));
    const__45 = ((AFn)(Tuple.create("-h", "--help", "Display help", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "help"))));
    // Keyword parameters, the :id of the -m option.
    const__46 = ((Keyword)(RT.keyword("elrolin.clsql.main", "parameters")));
    const__48 = ((AFn)(Tuple.create("-b", "--batch-mode", "Run in batch mode. Parameters will be read from standard input in TSV format and substituted in command (provided via either -Q or -i) where ? placeholders appear", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "batch-mode?"))));
    const__50 = ((AFn)(Tuple.create("-v", "--verbose", "Be verbose in output.", RT.keyword(null, "id"), RT.keyword("elrolin.clsql.main", "verbose?"))));
    // Resolves the read interface class. A loading failure here stops initialization before load
    // runs.
    const__51 = ((Object)(RT.classForName("elrolin.clsql.main.SQLReadValue")));
    const__52 = ((Var)(RT.var("clojure.core", "alter-meta!")));
    const__53 = ((Var)(RT.var("elrolin.clsql.main", "SQLReadValue")));
    const__54 = ((Var)(RT.var("clojure.core", "assoc")));
    const__55 = ((Var)(RT.var("clojure.core", "assert-same-protocol")));
    // Signature list handed to assert-same-protocol. The symbol's metadata carries the doc string
    // and the arglist [value metadata index].
    const__56 = ((ISeq)(PersistentList.create(Arrays.asList(new Object[]{((IObj)(Symbol.intern(null, "-read-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))}))))}))));
    const__57 = ((Var)(RT.var("clojure.core", "alter-var-root")));
    const__58 = ((Var)(RT.var("clojure.core", "merge")));
    // The :on value is a symbol and the :on-interface value is the resolved class. Both end up in
    // the SQLReadValue protocol map.
    const__62 = ((AFn)(RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elrolin.clsql.main.SQLReadValue"), RT.keyword(null, "on-interface"), RT.classForName("elrolin.clsql.main.SQLReadValue"))));
    const__63 = ((Keyword)(RT.keyword(null, "sigs")));
    // Maps the :-read-value keyword to its tag (nil), its name symbol with metadata, its arglists
    // and its doc.
    const__64 = ((AFn)(RT.map(RT.keyword(null, "-read-value"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-read-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))})), RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value."))));
    const__65 = ((Keyword)(RT.keyword(null, "var")));
    const__66 = ((Keyword)(RT.keyword(null, "method-map")));
    const__67 = ((Keyword)(RT.keyword(null, "-read-value")));
    // Identity method-map: :-read-value maps to :-read-value.
    const__68 = ((AFn)(RT.map(RT.keyword(null, "-read-value"), RT.keyword(null, "-read-value"))));
    const__69 = ((Keyword)(RT.keyword(null, "method-builders")));
    const__70 = ((Var)(RT.var("clojure.core", "intern")));
    const__71 = ((Var)(RT.var("clojure.core", "*ns*")));
    const__72 = ((Var)(RT.var("clojure.core", "with-meta")));
    // Symbol with metadata that with-meta and intern use to create the -read-value method var.
    // intern copies this metadata onto the var.
    const__73 = ((AFn)(((IObj)(Symbol.intern(null, "-read-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))}))))));
    // Signature map merged with :protocol to form the -read-value var's metadata.
    const__74 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-read-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))})), RT.keyword(null, "doc"), "Convert a SQL value into a Clojure value.")));
    const__75 = ((Keyword)(RT.keyword(null, "protocol")));
    const__76 = ((Var)(RT.var("clojure.core", "-reset-methods")));
    const__77 = ((AFn)(Symbol.intern(null, "SQLReadValue")));
    const__78 = ((Var)(RT.var("clojure.core", "extend")));
    const__79 = ((Object)(RT.classForName("java.lang.Boolean")));
    const__80 = ((Object)(RT.classForName("java.sql.Clob")));
    const__81 = ((Object)(RT.classForName("java.sql.Timestamp")));
    const__82 = ((Object)(RT.classForName("java.lang.Object")));
    // Resolving a nested class needs the $ separator in the binary name. The dotted form would not
    // resolve.
    const__83 = ((Object)(RT.classForName("net.sourceforge.jtds.jdbc.TdsCore$TableMetaData")));
    const__84 = ((Var)(RT.var("elrolin.clsql.main", "read-value")));
    // Metadata for read-value: one arglist, a multi-line doc string and source position, with no
    // :private key.
    const__87 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "metadata"), Symbol.intern(null, "index"))})), RT.keyword(null, "doc"), "Given a SQL value type,\n  return an ideal Java/Clojure value.\n  See also: ReadSQLValue protocol.", RT.keyword(null, "line"), Integer.valueOf(149), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__88 = ((Object)(RT.classForName("elrolin.clsql.main.SQLWriteValue")));
    const__89 = ((Var)(RT.var("elrolin.clsql.main", "SQLWriteValue")));
    // Signature list for SQLWriteValue: one symbol, -write-value, with arglist [value].
    const__90 = ((ISeq)(PersistentList.create(Arrays.asList(new Object[]{((IObj)(Symbol.intern(null, "-write-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))}))))}))));
    // The :on / :on-interface pair for SQLWriteValue.
    const__92 = ((AFn)(RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elrolin.clsql.main.SQLWriteValue"), RT.keyword(null, "on-interface"), RT.classForName("elrolin.clsql.main.SQLWriteValue"))));
    const__93 = ((AFn)(RT.map(RT.keyword(null, "-write-value"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-write-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})), RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value."))));
    const__94 = ((Keyword)(RT.keyword(null, "-write-value")));
    // Identity method-map for -write-value.
    const__95 = ((AFn)(RT.map(RT.keyword(null, "-write-value"), RT.keyword(null, "-write-value"))));
    // Symbol that, once interned, becomes the -write-value method var. The paired signature map
    // follows.
    const__96 = ((AFn)(((IObj)(Symbol.intern(null, "-write-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))}))))));
    const__97 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-write-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})), RT.keyword(null, "doc"), "Convert a Clojure value into a SQL value.")));
    const__98 = ((AFn)(Symbol.intern(null, "SQLWriteValue")));
    // java.util.Date, the first class that extend registers for writing.
    const__99 = ((Object)(RT.classForName("java.util.Date")));
  }

  /**
   * Builds the second group of constants: the write entry point, the Emitter and JsonValue
   * protocol data, and the var references bound in the middle of load.
   */
  public static void __init1()
  {
    const__100 = ((Object)(RT.classForName("java.time.Instant")));
    const__101 = ((Var)(RT.var("elrolin.clsql.main", "write-value")));
    // write-value metadata: one arglist [value], doc and source position, with no :private key.
    const__104 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})), RT.keyword(null, "doc"), "Given a Java/Clojure value, return a valid SQL value type that can be\n  used by JDBC. There are no pre/post conditions that confirm validity\n  -- this is determined by the constraints within the Database/column\n  itself.  See also: SQLWriteValue protocol.", RT.keyword(null, "line"), Integer.valueOf(177), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__105 = ((Object)(RT.classForName("elrolin.clsql.main.Emitter")));
    const__106 = ((Var)(RT.var("elrolin.clsql.main", "Emitter")));
    // The twelve Emitter signatures, each with a nil :doc. The arities range from [this] for
    // initialize up to six parameters for emit-row.
    const__107 = ((ISeq)(PersistentList.create(Arrays.asList(new Object[]{((IObj)(Symbol.intern(null, "emit-warnings")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))})))), ((IObj)(Symbol.intern(null, "emit-row")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))})))), ((IObj)(Symbol.intern(null, "emit-results-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), ((IObj)(Symbol.intern(null, "emit-results-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), ((IObj)(Symbol.intern(null, "initialize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))), ((IObj)(Symbol.intern(null, "emit-result-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), ((IObj)(Symbol.intern(null, "emit-result-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), ((IObj)(Symbol.intern(null, "emit-rows-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), ((IObj)(Symbol.intern(null, "emit-rows-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), ((IObj)(Symbol.intern(null, "emit-row-count")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))})))), ((IObj)(Symbol.intern(null, "emit-error")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))})))), ((IObj)(Symbol.intern(null, "finalize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))}))))}))));
    // The :on / :on-interface pair for Emitter.
    const__109 = ((AFn)(RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elrolin.clsql.main.Emitter"), RT.keyword(null, "on-interface"), RT.classForName("elrolin.clsql.main.Emitter"))));
    // The :sigs map for Emitter: one entry per method keyword, built in the same layout as the
    // single-method protocols.
    const__110 = ((AFn)(RT.map(RT.keyword(null, "emit-warnings"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-warnings")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-row"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-row")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-results-start"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-results-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-results-end"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-results-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "initialize"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "initialize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-result-start"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-result-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-result-end"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-result-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-rows-end"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-rows-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-rows-start"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-rows-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-row-count"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-row-count")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "emit-error"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-error")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))})), RT.keyword(null, "doc"), null), RT.keyword(null, "finalize"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "finalize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null))));
    // Emitter method-map: twelve keyword pairs, each mapping a keyword to itself.
    const__123 = ((AFn)(RT.map(RT.keyword(null, "emit-warnings"), RT.keyword(null, "emit-warnings"), RT.keyword(null, "emit-row"), RT.keyword(null, "emit-row"), RT.keyword(null, "emit-results-start"), RT.keyword(null, "emit-results-start"), RT.keyword(null, "emit-results-end"), RT.keyword(null, "emit-results-end"), RT.keyword(null, "initialize"), RT.keyword(null, "initialize"), RT.keyword(null, "emit-result-start"), RT.keyword(null, "emit-result-start"), RT.keyword(null, "emit-result-end"), RT.keyword(null, "emit-result-end"), RT.keyword(null, "emit-rows-end"), RT.keyword(null, "emit-rows-end"), RT.keyword(null, "emit-rows-start"), RT.keyword(null, "emit-rows-start"), RT.keyword(null, "emit-row-count"), RT.keyword(null, "emit-row-count"), RT.keyword(null, "emit-error"), RT.keyword(null, "emit-error"), RT.keyword(null, "finalize"), RT.keyword(null, "finalize"))));
    // From here to const__147, each symbol-with-metadata field is followed by its signature map.
    // load passes the pairs in this order when building the Emitter method builders.
    const__124 = ((AFn)(((IObj)(Symbol.intern(null, "emit-row-count")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))}))))));
    const__125 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-row-count")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "row-count"))})), RT.keyword(null, "doc"), null)));
    const__126 = ((AFn)(((IObj)(Symbol.intern(null, "emit-results-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))}))))));
    const__127 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-results-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null)));
    const__128 = ((AFn)(((IObj)(Symbol.intern(null, "emit-result-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))}))))));
    const__129 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-result-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})), RT.keyword(null, "doc"), null)));
    const__130 = ((AFn)(((IObj)(Symbol.intern(null, "finalize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))}))))));
    const__131 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "finalize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null)));
    const__132 = ((AFn)(((IObj)(Symbol.intern(null, "emit-error")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))}))))));
    const__133 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-error")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "error"))})), RT.keyword(null, "doc"), null)));
    const__134 = ((AFn)(((IObj)(Symbol.intern(null, "emit-rows-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))}))))));
    const__135 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-rows-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})), RT.keyword(null, "doc"), null)));
    const__136 = ((AFn)(((IObj)(Symbol.intern(null, "emit-results-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))}))))));
    const__137 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-results-end")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"))})), RT.keyword(null, "doc"), null)));
    const__138 = ((AFn)(((IObj)(Symbol.intern(null, "emit-row")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))}))))));
    const__139 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-row")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "rownum"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"), Symbol.intern(null, "row-vals"))})), RT.keyword(null, "doc"), null)));
    const__140 = ((AFn)(((IObj)(Symbol.intern(null, "emit-result-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))}))))));
    const__141 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-result-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "result-num"))})), RT.keyword(null, "doc"), null)));
    const__142 = ((AFn)(((IObj)(Symbol.intern(null, "emit-rows-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))}))))));
    const__143 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-rows-start")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "col-names"), Symbol.intern(null, "col-widths"))})), RT.keyword(null, "doc"), null)));
    const__144 = ((AFn)(((IObj)(Symbol.intern(null, "initialize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))))));
    const__145 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "initialize")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "doc"), null)));
    const__146 = ((AFn)(((IObj)(Symbol.intern(null, "emit-warnings")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))}))))));
    const__147 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "emit-warnings")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "context"), Symbol.intern(null, "warnings"))})), RT.keyword(null, "doc"), null)));
    // Bare protocol name Emitter, copied into a local in load.
    const__148 = ((AFn)(Symbol.intern(null, "Emitter")));
    const__149 = ((Var)(RT.var("elrolin.clsql.main", "encode-elisp-val")));
    // Metadata for encode-elisp-val: private, one arglist [val], doc and source position.
    const__152 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "val"))})), RT.keyword(null, "doc"), "Convert a value into an elisp-readable string form.", RT.keyword(null, "line"), Integer.valueOf(201), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__153 = ((Var)(RT.var("elrolin.clsql.main", "char-repeat")));
    // Metadata for char-repeat: private, arglist [n c], doc and source position.
    const__156 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "n"), Symbol.intern(null, "c"))})), RT.keyword(null, "doc"), "Returns a string that consists of `c` repeated `n` times.", RT.keyword(null, "line"), Integer.valueOf(306), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    // Resolves the JsonValue interface class.
    const__157 = ((Object)(RT.classForName("elrolin.clsql.main.JsonValue")));
    const__158 = ((Var)(RT.var("elrolin.clsql.main", "JsonValue")));
    // JsonValue signature list: one method, -json-value, with arglist [this] and a nil doc.
    const__159 = ((ISeq)(PersistentList.create(Arrays.asList(new Object[]{((IObj)(Symbol.intern(null, "-json-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))))}))));
    // The :on / :on-interface pair for JsonValue.
    const__161 = ((AFn)(RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elrolin.clsql.main.JsonValue"), RT.keyword(null, "on-interface"), RT.classForName("elrolin.clsql.main.JsonValue"))));
    const__162 = ((AFn)(RT.map(RT.keyword(null, "-json-value"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-json-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "doc"), null))));
    const__163 = ((Keyword)(RT.keyword(null, "-json-value")));
    // Identity method-map for -json-value.
    const__164 = ((AFn)(RT.map(RT.keyword(null, "-json-value"), RT.keyword(null, "-json-value"))));
    const__165 = ((AFn)(((IObj)(Symbol.intern(null, "-json-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))}))))));
    const__166 = ((AFn)(RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj)(Symbol.intern(null, "-json-value")))
          .withMeta(RT.map(RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "doc"), null)));
    const__167 = ((AFn)(Symbol.intern(null, "JsonValue")));
    // java.time.LocalDateTime, the one class extended for JsonValue in load.
    const__168 = ((Object)(RT.classForName("java.time.LocalDateTime")));
    const__169 = ((Var)(RT.var("elrolin.clsql.main", "json-value")));
    // Metadata for json-value: private, arglist [val], source position, with no :doc key.
    const__172 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "val"))})), RT.keyword(null, "line"), Integer.valueOf(351), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__173 = ((Var)(RT.var("elrolin.clsql.main", "emitters")));
    // Metadata for emitters: only a source position, with no :private key.
    const__175 = ((AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(531), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    // Constructor vars whose roots load places in the emitters map, under the keys json, vtable,
    // json-debug, debug, tsv, org-table, jsonl, htable and elisp.
    const__176 = ((Var)(RT.var("elrolin.clsql.main", "->JsonEmitter")));
    const__177 = ((Var)(RT.var("elrolin.clsql.main", "->VTableEmitter")));
    const__178 = ((Var)(RT.var("elrolin.clsql.main", "->JsonDebugEmitter")));
    const__179 = ((Var)(RT.var("elrolin.clsql.main", "->DebugEmitter")));
    const__180 = ((Var)(RT.var("elrolin.clsql.main", "->TSVEmitter")));
    const__181 = ((Var)(RT.var("elrolin.clsql.main", "->OrgTableEmitter")));
    const__182 = ((Var)(RT.var("elrolin.clsql.main", "->JsonlEmitter")));
    const__183 = ((Var)(RT.var("elrolin.clsql.main", "->HTableEmitter")));
    const__184 = ((Var)(RT.var("elrolin.clsql.main", "->ElispEmitter")));
    const__185 = ((Var)(RT.var("elrolin.clsql.main", "create-emitter")));
    // Metadata for create-emitter: private, one argument opts.
    const__188 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "opts"))})), RT.keyword(null, "doc"), "Instantiate an emitter given options describing it", RT.keyword(null, "line"), Integer.valueOf(543), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__189 = ((Var)(RT.var("elrolin.clsql.main", "emit-row-results")));
    // The rs parameter's symbol carries :tag java.sql.ResultSet, a type hint on that parameter.
    const__192 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "emitter"), Symbol.intern(null, "context"), ((IObj)(Symbol.intern(null, "rs")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.ResultSet"))), Symbol.intern(null, "interrupt-ch"))})), RT.keyword(null, "doc"), "Uses `emitter` to emit the data in result set `rs`. `interrupt-ch` is\n  a channel that will abort emitting if a value is delivered on it.", RT.keyword(null, "line"), Integer.valueOf(549), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__193 = ((Var)(RT.var("elrolin.clsql.main", "stdout")));
    // Metadata for stdout: only a source position.
    const__195 = ((AFn)(RT.map(RT.keyword(null, "line"), Integer.valueOf(576), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__196 = ((Var)(RT.var("elrolin.clsql.main", "get-warnings")));
    // Both parameters carry :tag hints, Statement and SQLWarning. The doc string describes passing
    // the returned warning back in on successive calls.
    const__199 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)(Symbol.intern(null, "st")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.Statement"))), ((IObj)(Symbol.intern(null, "last-warning")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.SQLWarning"))))})), RT.keyword(null, "doc"), "Emits to `emitter` warnings available on Statement `st`. Returns the last warning\n  emitted. Pass this in as `last-warning` to be able to make\n  successive calls to this function without repeating already-printed\n  warnings. Useful for when warnings become available as statement\n  evaluation progresses.", RT.keyword(null, "line"), Integer.valueOf(578), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
  }

  /**
   * Builds the third group of constants, from handle-result through -main, in the same order that
   * load binds them.
   */
  public static void __init2()
  {
    const__200 = ((Var)(RT.var("elrolin.clsql.main", "handle-result")));
    // Metadata for handle-result: private, arglist [st emitter result interrupt-ch].
    const__203 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "st"), Symbol.intern(null, "emitter"), Symbol.intern(null, "result"), Symbol.intern(null, "interrupt-ch"))})), RT.keyword(null, "doc"), "Common code for handling the result of statement execution. Will\n  abort emitting results if a value is delivered on `interrupt-ch`.", RT.keyword(null, "line"), Integer.valueOf(594), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__204 = ((Var)(RT.var("elrolin.clsql.main", "execute")));
    // Two arglists for execute: [conn emitter sql opts] and [conn emitter sql st params opts],
    // where st is hinted as java.sql.Statement.
    const__207 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "emitter"), Symbol.intern(null, "sql"), Symbol.intern(null, "opts")), Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "emitter"), Symbol.intern(null, "sql"), ((IObj)(Symbol.intern(null, "st")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.Statement"))), Symbol.intern(null, "params"), Symbol.intern(null, "opts"))})), RT.keyword(null, "doc"), "Use connection `conn` to execute `sql`, emitting results with\n  `emitter`.", RT.keyword(null, "line"), Integer.valueOf(629), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__208 = ((Var)(RT.var("elrolin.clsql.main", "execute-interruptable")));
    // Metadata for execute-interruptable: private, five parameters ending in interrupt-ch.
    const__211 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn"), Symbol.intern(null, "emitter"), Symbol.intern(null, "sql"), Symbol.intern(null, "opts"), Symbol.intern(null, "interrupt-ch"))})), RT.keyword(null, "doc"), "Use connection `conn` to execute `sql`, emitting results with\n  `emitter`. If a value is delivered on `interrupt-ch`, abort\n  execution or results emission.", RT.keyword(null, "line"), Integer.valueOf(650), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__212 = ((Var)(RT.var("elrolin.clsql.main", "replace-env-vars")));
    // Metadata for replace-env-vars: private, one argument s.
    const__215 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "s"))})), RT.keyword(null, "doc"), "Replaces instances of $(ENV_VAR_NAME) with the corresponding environment variable.", RT.keyword(null, "line"), Integer.valueOf(682), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__216 = ((Var)(RT.var("elrolin.clsql.main", "go-line?")));
    // Metadata for go-line?: private, one argument line.
    const__219 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "line"))})), RT.keyword(null, "doc"), "Returns true if `line` contains the GO keyword.", RT.keyword(null, "line"), Integer.valueOf(690), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__220 = ((Var)(RT.var("elrolin.clsql.main", "execute-single")));
    // Metadata for execute-single: conn is hinted as java.sql.Connection.
    const__223 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)(Symbol.intern(null, "conn")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.sql.Connection"))), Symbol.intern(null, "sql"), Symbol.intern(null, "opts"))})), RT.keyword(null, "doc"), "Use `conn` to execute `sql`. Emit results in format implied by\n  `opts`.", RT.keyword(null, "line"), Integer.valueOf(695), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__224 = ((Var)(RT.var("elrolin.clsql.main", "directive?")));
    // Metadata for directive?: private, one argument input, with no doc string.
    const__227 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "input"))})), RT.keyword(null, "line"), Integer.valueOf(724), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__228 = ((Var)(RT.var("elrolin.clsql.main", "remove-final-go")));
    // Metadata for remove-final-go: private, one argument input, with no doc string.
    const__231 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "input"))})), RT.keyword(null, "line"), Integer.valueOf(730), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__232 = ((Var)(RT.var("elrolin.clsql.main", "process-input")));
    // Metadata for process-input: private, one argument input. Its doc string says it returns
    // either a command or a directive map.
    const__235 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "input"))})), RT.keyword(null, "doc"), "Handles a string of multi-line input.\n\n   Returns either the command to execute or a map indicating a directive like\n   `/quit`.", RT.keyword(null, "line"), Integer.valueOf(738), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__236 = ((Var)(RT.var("elrolin.clsql.main", "read-command")));
    // The read-command arglist nests a Tuple after &, which destructures an optional prompt from
    // the rest arguments.
    const__239 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "reader"), Symbol.intern(null, "&"), Tuple.create(Symbol.intern(null, "prompt")))})), RT.keyword(null, "doc"), "Given a `reader`, return a single, potentially multi-line command.", RT.keyword(null, "line"), Integer.valueOf(750), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__240 = ((Var)(RT.var("elrolin.clsql.main", "get-command")));
    // Metadata for get-command. The reader parameter's :tag is the unqualified symbol LineReader.
    const__243 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "prompt"), ((IObj)(Symbol.intern(null, "reader")))
          .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "LineReader"))))})), RT.keyword(null, "doc"), "Prompt with `prompt` and return one read command. If interrupted,\n  return `::interrupted`. If EOF, return `::eof`.", RT.keyword(null, "line"), Integer.valueOf(759), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__244 = ((Var)(RT.var("elrolin.clsql.main", "handle-connection")));
    // Metadata for handle-connection: private, five parameters.
    const__247 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn-str"), Symbol.intern(null, "connection-id"), Symbol.intern(null, "emitter"), Symbol.intern(null, "socket"), Symbol.intern(null, "opts"))})), RT.keyword(null, "doc"), "Handle socket connection `socket` by dispatching commands that\n  arrive on it.", RT.keyword(null, "line"), Integer.valueOf(770), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__248 = ((Var)(RT.var("elrolin.clsql.main", "listen")));
    // The listen arglist destructures the opts map: the namespaced listen-port key becomes port,
    // and :as keeps the whole map as opts.
    const__251 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn-str"), RT.map(Symbol.intern(null, "port"), RT.keyword("elrolin.clsql.main", "listen-port"), RT.keyword(null, "as"), Symbol.intern(null, "opts")))})), RT.keyword(null, "doc"), "Start a multithreaded TCP server and dispatch commands that arrive on it.", RT.keyword(null, "line"), Integer.valueOf(797), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__252 = ((Var)(RT.var("elrolin.clsql.main", "get-db-names")));
    // Metadata for get-db-names: private, one argument conn.
    const__255 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn"))})), RT.keyword(null, "doc"), "Returns a set of names to use for completion.", RT.keyword(null, "line"), Integer.valueOf(815), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__256 = ((Var)(RT.var("elrolin.clsql.main", "repl-mode")));
    // Metadata for repl-mode: private, arglist [conn-str opts].
    const__259 = ((AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "conn-str"), Symbol.intern(null, "opts"))})), RT.keyword(null, "doc"), "Start a REPL-style loop, reading and dispatching SQL commands.", RT.keyword(null, "line"), Integer.valueOf(871), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
    const__260 = ((Var)(RT.var("elrolin.clsql.main", "-main")));
    // Metadata for -main: variadic arglist [& args], with no :private key.
    const__263 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "doc"), "Read command line args and dispatch as appropriate.", RT.keyword(null, "line"), Integer.valueOf(972), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "elrolin/clsql/main.clj")));
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // Casting to the type parameter T is erased at run time, so this throws the same object it
    // received, checked or not. The return type is only there so callers can write throw before
    // the call.
    throw (T) thrown;
  }
}
