import com.ibm.db2e.jsp.server.DB2eJspConfig;
import com.ibm.db2e.jsp.server.DB2eJspExec;
import com.ibm.db2e.jsp.server.MiniHttpRequest;
import com.ibm.db2e.jsp.server.MiniHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

/** Runs pages as the host does, in the working directory that surefire gives (under target/). */
class PageRunner {

    /** Removes the databases under .\sample\, so that the driver makes them anew. */
    static void freshDatabase() throws IOException {
        Path sample = Paths.get("sample");
        if (Files.exists(sample)) {
            try (Stream<Path> files = Files.walk(sample)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Runs the SQL on the database at the jdbc:db2e: location, as the pages reach it. */
    static void update(String location, String sql) throws Exception {
        Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
        try (Connection connection = DriverManager.getConnection("jdbc:db2e:" + location, "", "");
                Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        }
    }

    /** The page's printed output for the URL-encoded query, with no config. */
    static String run(DB2eJspExec page, String query) {
        return run(page, query, null);
    }

    static String run(DB2eJspExec page, String query, DB2eJspConfig config) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
        page.init(out, null, new MiniHttpRequest(query), new MiniHttpResponse(), config);
        page.service();
        return output.toString(StandardCharsets.UTF_8);
    }
}
