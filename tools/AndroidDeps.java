// Resolves AndroidX (AAR/KMP) dependencies the way Gradle would (highest version wins,
// KMP root modules followed to their -android/-jvm artifact, correct <type>aar</type>)
// and writes a flat, pinned dependency list into pom.xml between the BEGIN/END markers.
// Maven cannot do this itself: many androidx POMs reference AARs without <type>aar</type>.
// Usage: java tools/AndroidDeps.java [android-deps.txt] [pom.xml]
// Env REPO_URL overrides the repository (default: Maven Central).
import java.io.*;
import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

public class AndroidDeps {
  static final String REPO = System.getenv("REPO_URL"); // the registry's base address: name no registry host in the repo; or fetch POMs with `mvn dependency:get` instead
  static final HttpClient HTTP = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();
  /**
   * Memo of fetched bodies keyed by repository path. A null value is stored too, so a missing file
   * is asked for only once per run.
   */
  static final Map<String, String> cache = new HashMap<>();

  /**
   * Returns the file's text, or null when the repository answers 404 or when three attempts all
   * end without a 200. An IOException is swallowed on the first two attempts and rethrown on the
   * third.
   */
  static String get(String path) throws Exception {
    if (cache.containsKey(path)) return cache.get(path);
    String body = null;
    for (int attempt = 0; attempt < 3 && body == null; attempt++) {
      try {
        HttpResponse<String> r = HTTP.send(HttpRequest.newBuilder(URI.create(REPO + "/" + path)).build(), HttpResponse.BodyHandlers.ofString());
        // A 404 ends the retries at once. Any other non-200 status leaves body null, so the loop
        // tries again.
        if (r.statusCode() == 200) body = r.body(); else if (r.statusCode() == 404) break;
      } catch (IOException e) { if (attempt == 2) throw e; }
    }
    cache.put(path, body);
    return body;
  }

  /**
   * Builds the repository path without an extension. For example, "androidx.core:core" with
   * "1.12.0" gives "androidx/core/core/1.12.0/core-1.12.0".
   */
  static String base(String ga, String v) { String[] p = ga.split(":"); return p[0].replace('.', '/') + "/" + p[1] + "/" + v + "/" + p[1] + "-" + v; }

  // ---- version comparison (numeric parts; alpha < beta < rc < release) ----
  static int cmp(String a, String b) {
    // Compares part by part on '.' and '-'. A missing part counts as "", which ranks below a
    // number but above alpha/beta/rc. So "1.0.1" > "1.0" and "1.0.0-alpha01" < "1.0.0".
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
      int c = cmpPart(p, q); if (c != 0) return c;
    }
    return 0;
  }
  /**
   * The empty part and an unknown qualifier both rank 3, the same as a release. An all-digit part
   * ranks 4.
   */
  static int rank(String s) { if (s.isEmpty()) return 3; if (s.matches("\\d+")) return 4; String l = s.toLowerCase();
    if (l.startsWith("alpha")) return 0; if (l.startsWith("beta")) return 1; if (l.startsWith("rc")) return 2; return 3; }
  static int cmpPart(String p, String q) {
    // BigInteger keeps very long numeric parts from overflowing and compares them as numbers, so
    // "10" > "2".
    if (p.matches("\\d+") && q.matches("\\d+")) return new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q));
    int rp = rank(p), rq = rank(q); if (rp != rq) return Integer.compare(rp, rq);
    // Within the same qualifier the embedded digits decide, so "rc01" < "rc02" and "beta9" <
    // "beta10". When either part has no digits, plain string order decides.
    String np = p.replaceAll("\\D", ""), nq = q.replaceAll("\\D", "");
    if (!np.isEmpty() && !nq.isEmpty()) return Integer.compare(Integer.parseInt(np), Integer.parseInt(nq));
    return p.compareTo(q);
  }
  static String cleanVersion(String v) {
    v = v.trim();
    // A Maven range keeps only its lower bound. "[1.2.0]" becomes "1.2.0" and "[1.0,2.0)" becomes
    // "1.0".
    if (v.startsWith("[") || v.startsWith("(")) { v = v.substring(1); v = v.split(",")[0]; v = v.replaceAll("[\\])]", ""); }
    return v.trim();
  }

  record Dep(String ga, String version, String scope) {}
  record Pom(String packaging, List<Dep> deps) {}
  /**
   * Parsed POMs keyed "group:artifact:version", filled by pom().
   */
  static final Map<String, Pom> poms = new HashMap<>();

  /**
   * getElementsByTagName also finds nested elements. The parent check limits the match to direct
   * children, so for example a <parent>'s <version> is not taken.
   */
  static String text(Element e, String tag) { NodeList nl = e.getElementsByTagName(tag); for (int i = 0; i < nl.getLength(); i++) if (nl.item(i).getParentNode() == e) return nl.item(i).getTextContent().trim(); return null; }
  static Element child(Element e, String tag) { for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n; return null; }

  static Pom pom(String ga, String v) throws Exception {
    String key = ga + ":" + v;
    if (poms.containsKey(key)) return poms.get(key);
    String xml = get(base(ga, v) + ".pom");
    if (xml == null) throw new RuntimeException("POM not found in repository: " + key);
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    // With no <packaging> the artifact counts as a jar. This value alone decides whether main
    // emits <type>aar</type>.
    String packaging = Optional.ofNullable(text(root, "packaging")).orElse("jar");
    Map<String, String> managed = new HashMap<>();
    Element dm = child(root, "dependencyManagement");
    // Only this POM's own dependencyManagement section supplies versions for dependencies that
    // declare none.
    if (dm != null && child(dm, "dependencies") != null)
      for (Node n = child(dm, "dependencies").getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element d) managed.put(text(d, "groupId") + ":" + text(d, "artifactId"), text(d, "version"));
    List<Dep> deps = new ArrayList<>();
    Element ds = child(root, "dependencies");
    if (ds != null) for (Node n = ds.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element d)) continue;
      String scope = Optional.ofNullable(text(d, "scope")).orElse("compile");
      // Only compile and runtime dependencies reach the build. Test, provided and other scopes are
      // skipped, and so are optional ones below.
      if (!scope.equals("compile") && !scope.equals("runtime")) continue;
      if ("true".equals(text(d, "optional"))) continue;
      String dga = text(d, "groupId") + ":" + text(d, "artifactId");
      String dv = Optional.ofNullable(text(d, "version")).orElse(managed.get(dga));
      if (dv == null) { System.err.println("WARN no version for " + dga + " in " + key); continue; }
      // Only these two properties are substituted. For example, "${project.version}" in a 1.6.0
      // POM becomes "1.6.0".
      dv = dv.replace("${project.version}", v).replace("${version}", v);
      deps.add(new Dep(dga, cleanVersion(dv), scope));
    }
    Pom p = new Pom(packaging, deps);
    poms.put(key, p);
    return p;
  }

  // A Kotlin-multiplatform root module: its .module file redirects ("available-at") to the
  // platform artifacts; its own jar/aar is only common metadata or an empty stub.
  static boolean isKmpRoot(String ga, String v) throws Exception {
    // Reads the Gradle module metadata. When the .module file is missing, the result is false.
    String m = get(base(ga, v) + ".module");
    return m != null && m.contains("\"available-at\"");
  }

  // Groups whose (Gradle-published) POMs are followed and pinned here; anything else is left
  // to Maven's own transitive resolution.
  static boolean followed(String ga) {
    return ga.startsWith("androidx.") || ga.startsWith("org.jetbrains.kotlinx:") || ga.startsWith("com.squareup.")
        || ga.startsWith("com.patrykandpatrick.") || ga.startsWith("io.coil-kt:") || ga.startsWith("com.google.accompanist:");
  }
  // Artifacts that must not be emitted: the Kotlin stdlib is declared once in the pom itself.
  static boolean dropped(String ga) {
    return ga.startsWith("org.jetbrains.kotlin:kotlin-stdlib") || ga.startsWith("org.jetbrains.kotlin:kotlin-test");
  }

  public static void main(String[] args) throws Exception {
    Path depsFile = Paths.get(args.length > 0 ? args[0] : "android-deps.txt");
    Path pomFile = Paths.get(args.length > 1 ? args[1] : "pom.xml");
    List<String[]> roots = new ArrayList<>();
    for (String line : Files.readAllLines(depsFile)) {
      line = line.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      String[] p = line.split("\\s+");
      String[] c = p[1].split(":");
      // Each line reads "scope group:artifact:version". Each root is kept as {scope,
      // group:artifact, version}.
      roots.add(new String[] {p[0], c[0] + ":" + c[1], c[2]});
    }
    Map<String, String> version = new TreeMap<>();
    // An artifact listed more than once starts at its highest listed version.
    for (String[] r : roots) version.merge(r[1], r[2], (a, b) -> cmp(a, b) >= 0 ? a : b);
    Map<String, String> scope = new TreeMap<>();
    Set<String> kmpRoots = new TreeSet<>();
    boolean changed = true;
    int round = 0;
    // Walks the graph again whenever an already known artifact got a higher version. Its new POM
    // may bring different dependencies, and artifacts walked earlier in that pass used the old
    // one.
    while (changed) {
      changed = false; round++;
      scope.clear(); kmpRoots.clear();
      Deque<String[]> queue = new ArrayDeque<>();
      for (String[] r : roots) queue.add(new String[] {r[0], r[1]});
      Set<String> seen = new HashSet<>();
      while (!queue.isEmpty()) {
        String[] item = queue.poll();
        String sc = item[0], ga = item[1];
        // The seen key includes the scope. An artifact first reached through a test root is walked
        // again when reached from compile, so compile spreads to its dependencies.
        if (!seen.add(sc + " " + ga)) continue;
        // Compile wins. Any other pair of scopes becomes "test".
        scope.merge(ga, sc, (a, b) -> a.equals("compile") || b.equals("compile") ? "compile" : "test");
        if (!followed(ga)) continue;
        String v = version.get(ga);
        // A KMP root is still walked so that its platform artifact gets found and pinned. It is
        // left out of the output later.
        if (isKmpRoot(ga, v)) kmpRoots.add(ga);
        for (Dep d : pom(ga, v).deps()) {
          if (dropped(d.ga())) continue;
          String old = version.get(d.ga());
          // Only a bump of a version already known forces another round. A first sighting is
          // picked up by this same pass when the queue reaches it.
          if (old == null || cmp(d.version(), old) > 0) { version.put(d.ga(), d.version()); if (old != null) changed = true; }
          queue.add(new String[] {sc, d.ga()});
        }
      }
      // The check runs after each full pass, so at most 21 passes happen before giving up.
      if (round > 20) throw new RuntimeException("no fixpoint");
    }
    String pomText = Files.readString(pomFile);
    // The generated block is cut out first. Otherwise entries written by an earlier run would look
    // hand-declared and be skipped.
    String outside = pomText.replaceAll("(?s)<!-- BEGIN android-deps.*<!-- END android-deps -->", "");
    StringBuilder out = new StringBuilder();
    int aars = 0, jars = 0, ext = 0;
    // All compile entries are written first, then test entries, each in artifact-key order from
    // the TreeMap.
    for (String sc : List.of("compile", "test"))
      for (Map.Entry<String, String> e : scope.entrySet()) {
        if (!e.getValue().equals(sc)) continue;
        String ga = e.getKey(), v = version.get(ga);
        if (kmpRoots.contains(ga)) continue;
        String[] c = ga.split(":");
        // already declared by hand in pom.xml (e.g. junit): leave it alone
        if (outside.matches("(?s).*<groupId>" + java.util.regex.Pattern.quote(c[0]) + "</groupId>\\s*<artifactId>" + java.util.regex.Pattern.quote(c[1]) + "</artifactId>.*")) continue;
        String scopeXml = sc.equals("test") ? "<scope>test</scope>" : "";
        if (followed(ga)) {
          boolean aar = pom(ga, v).packaging().equals("aar");
          if (aar) aars++; else jars++;
          // The wildcard exclusion stops Maven from resolving transitive dependencies of its own.
          // Each followed artifact is already in this list at its resolved version.
          out.append(String.format("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>%n",
              c[0], c[1], v, aar ? "<type>aar</type>" : "", scopeXml));
        } else {
          ext++;
          out.append(String.format("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>%n", c[0], c[1], v, scopeXml));
        }
      }
    String pom = pomText;
    String begin = "<!-- BEGIN android-deps", end = "<!-- END android-deps -->";
    int b = pom.indexOf(begin), en = pom.indexOf(end);
    if (b < 0 || en < 0) throw new RuntimeException("markers not found in " + pomFile);
    // bEnd points just past the "-->" that closes the BEGIN comment. Both marker comments stay,
    // and only the text between them is replaced.
    int bEnd = pom.indexOf("-->", b) + 3;
    pom = pom.substring(0, bEnd) + "\n" + out + "    " + pom.substring(en);
    Files.writeString(pomFile, pom);
    System.out.printf("AndroidDeps: %d AARs, %d pinned jars, %d other libraries written to %s (%d rounds)%n", aars, jars, ext, pomFile, round);
  }
}
