/*
 * Data access for Errors rows keyed by the Code column. saveError inserts only when getErrorByCode
 * finds no row for the code. When a query fails, both lookups return a one-element list holding a
 * generic code-0 error with Arabic and French text in place of the result; findByMessage also does
 * this when nothing matches.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Errors;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ErrorDao extends BaseDao {

    public ErrorDao(DbConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Errors.class);
    }

    public boolean saveError(Errors error) {
        try {
            List<Errors> errorsLocal = getErrorByCode(error.getCode());
            // getErrorByCode never returns null. After a failed lookup it gives the size-1
            // fallback list, so this takes the else branch and returns true without inserting.
            if (errorsLocal != null && errorsLocal.size() <= 0)
                return insert(error) != null;
            else return true;
        } catch (SQLException e) {
            Logger.error(e, "ERROR SAVE ErrorDao <%s>", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches the Code column against codeString. An empty result and a failed query both become
     * the one-element fallback, so the list returned is never empty.
     */
    public List<Errors> findByMessage(String codeString) {
        List<Errors> errorList = null;
        try {
            DbQueryBuilder queryBuilder = getQueryBuilder();
            DbWhere where = queryBuilder.where();
            DbSelectArg arg = new DbSelectArg();
            where.eq("Code", arg);
            arg.setValue(codeString);
            errorList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get Error by code <%s>", e.getMessage());
        }
        if (errorList == null || errorList.size() == 0) {
            errorList = new ArrayList<>();
            Errors error = new Errors(0, "حدث خطأ.", "Une erreur est survenue.");
            errorList.add(error);
        }
        return errorList;
    }

    public List<Errors> getErrorByCode(int code) {
        List<Errors> errorList = null;
        try {
            DbQueryBuilder queryBuilder = getQueryBuilder();
            DbWhere where = queryBuilder.where();
            DbSelectArg arg = new DbSelectArg();
            where.eq("Code", arg);
            arg.setValue(code);
            errorList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get Error by code <%s>", e.getMessage());
        }
        // Unlike findByMessage, an empty result is returned as is; only a failed query gets the
        // fallback.
        if (errorList == null) {
            errorList = new ArrayList<>();
            Errors error = new Errors(0, "حدث خطأ.", "Une erreur est survenue.");
            errorList.add(error);
            return errorList;
        } else {
            return errorList;
        }
    }
}
