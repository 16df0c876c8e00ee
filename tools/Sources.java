// Source step for the Maven build: the first commit's files come into the build as they compile.
// README.md lists, under "Left out of the build", each file of src/main/java that does not compile yet
// (one line each: - `src/main/java/<path>` — <what blocks it>). This links every other file of
// src/main/java into target/src, the compile source root of kotlinc and javac.
// Usage: java tools/Sources.java     (run from the project directory)
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path from = Paths.get("src/main/java"), to = Paths.get("target/src");
    Set<String> left = new HashSet<>();
    Matcher m = Pattern.compile("(?m)^- `src/main/java/([^`]+)`").matcher(Files.readString(Paths.get("README.md")));
    while (m.find()) left.add(m.group(1));
    if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    int n = 0;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = from.relativize(f).toString().replace('\\', '/');
        if (left.remove(rel)) continue;
        Path link = to.resolve(rel);
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f.toAbsolutePath());
        n++;
      }
    }
    if (!left.isEmpty()) throw new IllegalStateException("README lists files that do not exist: " + left);
    System.out.println("Sources: " + n + " files of src/main/java in the build");
  }
}
