// Android resource step for the Maven build (no Android Gradle Plugin here).
// Input : src/main/AndroidManifest.xml, src/main/res, the AARs copied by maven-dependency-plugin to target/aar/{compile,test}/*.aar
// Unpack: classes.jar and libs/*.jar of each AAR into target/classes (compile scope) or target/test-classes (test scope),
//         its AndroidManifest.xml and res/ into target/aar/<scope>/<name>/
// Output: target/generated-sources/r/**/R.java  (app package + every library package, via aapt --extra-packages)
//         target/android/AndroidManifest.xml     (app manifest + <activity> entries of the libraries, e.g. ui-test-manifest)
//         target/android/resources.ap_           (binary resources, what Robolectric loads)
//         target/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are)
// Usage: java tools/AndroidRes.java <app package> [<package that also gets the app R> ...]  (run from the project directory)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String FRAMEWORK = Optional.ofNullable(System.getenv("ANDROID_FRAMEWORK_RES")).orElse("/usr/share/android-framework-res/framework-res.apk");
  static final String AAPT = Optional.ofNullable(System.getenv("AAPT")).orElse("aapt");

  public static void main(String[] args) throws Exception {
    String appPackage = args[0];
    Path target = Paths.get("target"), out = target.resolve("android"), gen = target.resolve("generated-sources/r");
    Path appManifest = Paths.get("src/main/AndroidManifest.xml"), appRes = Paths.get("src/main/res");
    if (!Files.exists(Paths.get(FRAMEWORK))) die(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
    deleteTree(gen); deleteTree(out);
    frameworkAttrs = frameworkAttrs();
    Files.createDirectories(gen); Files.createDirectories(out);

    // libraries = the AARs, unpacked
    List<Path> libs = new ArrayList<>();
    for (String scope : List.of("compile", "test")) {
      Path d = target.resolve("aar").resolve(scope);
      Path classes = target.resolve(scope.equals("compile") ? "classes" : "test-classes");
      if (!Files.isDirectory(d)) continue;
      List<Path> aars;
      try (Stream<Path> s = Files.list(d)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
      for (Path aar : aars) {
        Path dir = d.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        unpackAar(aar, dir, classes);
        if (Files.exists(dir.resolve("AndroidManifest.xml"))) libs.add(dir);
      }
    }
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
    Element application = (Element) app.getElementsByTagName("application").item(0);
    Set<String> declared = new HashSet<>();
    for (Element a : elements(application, "activity")) declared.add(qualify(appPackage, a.getAttributeNS(ANDROID_NS, "name")));

    // further packages that read the app's R under their own name (args after the app package)
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>(Arrays.asList(args).subList(1, args.length));
    List<String> resArgs = new ArrayList<>();
    if (Files.isDirectory(appRes)) { resArgs.add("-S"); resArgs.add(appRes.toString()); }
    for (Path lib : libs) {
      Document m = dbf.newDocumentBuilder().parse(lib.resolve("AndroidManifest.xml").toFile());
      String pkg = m.getDocumentElement().getAttribute("package");
      Path res = lib.resolve("res");
      boolean hasRes;
      try (Stream<Path> s = Files.isDirectory(res) ? Files.list(res) : Stream.empty()) { hasRes = s.findAny().isPresent(); }
      if (hasRes) { resArgs.add("-S"); resArgs.add(res.toString()); }
      if (!pkg.isEmpty() && !pkg.equals(appPackage)) extraPackages.add(pkg);
      // merge the libraries' activities (e.g. ui-test-manifest's ComponentActivity for createComposeRule())
      NodeList apps = m.getElementsByTagName("application");
      if (apps.getLength() > 0) for (Element a : elements((Element) apps.item(0), "activity")) {
        String name = qualify(pkg, a.getAttributeNS(ANDROID_NS, "name"));
        if (!declared.add(name)) continue;
        Element copy = (Element) app.importNode(a, true);
        copy.setAttributeNS(ANDROID_NS, "android:name", name);
        application.appendChild(copy);
      }
    }
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    Transformer t = TransformerFactory.newInstance().newTransformer();
    String xml;
    try (StringWriter w = new StringWriter()) { t.transform(new DOMSource(app), new StreamResult(w)); xml = w.toString(); }
    Files.writeString(mergedManifest, xml.replace("${applicationId}", appPackage));

    Path apk = out.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
        "-M", mergedManifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString()));
    cmd.addAll(resArgs);
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) die("aapt failed: " + String.join(" ", cmd));

    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    props.setProperty("android_merged_resources", appRes.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", Paths.get("src/main/assets").toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AndroidRes.java"); }
    System.out.println("AndroidRes: " + libs.size() + " libraries, " + extraPackages.size() + " library R packages, apk " + Files.size(apk) + " bytes");
  }

  static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
    deleteTree(dir);
    Files.createDirectories(dir);
    try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(aar.toFile())) {
      for (java.util.zip.ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (java.util.zip.ZipInputStream jar = new java.util.zip.ZipInputStream(zip.getInputStream(e))) {
            for (java.util.zip.ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
              Path f = classes.resolve(c.getName()).normalize();
              if (!f.startsWith(classes)) continue;
              // keep the timestamp from the jar so that recompilation checks stay quiet on rebuilds
              if (Files.exists(f) && Files.size(f) == c.getSize() && Files.getLastModifiedTime(f).toMillis() == c.getTime()) continue;
              Files.createDirectories(f.getParent());
              Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
              if (c.getTime() > 0) f.toFile().setLastModified(c.getTime());
            }
          }
        } else if (n.equals("AndroidManifest.xml") || n.startsWith("res/")) {
          Path f = dir.resolve(n).normalize();
          if (!f.startsWith(dir)) continue;
          Files.createDirectories(f.getParent());
          try (InputStream in = zip.getInputStream(e)) {
            if (n.matches("res/values[^/]*/[^/]*\\.xml")) Files.writeString(f, forAapt1(new String(in.readAllBytes(), "UTF-8")));
            else Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static Set<String> frameworkAttrs;

  /** Names of the android:attr/* resources that the framework-res.apk given to aapt knows (API 29 for Debian 12's). */
  static Set<String> frameworkAttrs() throws Exception {
    Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    java.util.regex.Pattern spec = java.util.regex.Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) { java.util.regex.Matcher m = spec.matcher(line); if (m.find()) attrs.add(m.group(1)); }
    }
    if (p.waitFor() != 0 || attrs.isEmpty()) die("aapt dump resources " + FRAMEWORK + " failed");
    return attrs;
  }

  /**
   * AARs carry resources written for aapt2 and newer platforms; Debian's aapt is aapt1 with API 29 framework resources.
   * - aapt1 has no <id name="x"/> shorthand: write <item type="id" name="x"/>.
   * - drop references to framework attributes newer than the framework-res.apk (e.g. android:lStar, API 31):
   *   <attr name="android:X"/> in declare-styleable and <item name="android:X"> in styles. The matching
   *   R.styleable.*_android_X fields are then missing (only code that reads those attributes would notice).
   */
  static String forAapt1(String xml) {
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(
        "<attr\\s+name=\"android:(\\w+)\"\\s*/>|<attr\\s+name=\"android:(\\w+)\"[^>]*>.*?</attr>|<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>",
        java.util.regex.Pattern.DOTALL).matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String name = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
      m.appendReplacement(sb, frameworkAttrs.contains(name) ? java.util.regex.Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String qualify(String pkg, String name) { return name.startsWith(".") ? pkg + name : (name.contains(".") ? name : pkg + "." + name); }
  static List<Element> elements(Element parent, String tag) {
    List<Element> r = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element e && e.getTagName().equals(tag)) r.add(e);
    return r;
  }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }
  static void die(String msg) { System.err.println("AndroidRes: " + msg); System.exit(1); }
}
