package app.ui;

import com.j256.ormlite.dao.CloseableIterable;

import java.sql.SQLException;
import java.util.List;

/**
 * Data access for a database table holding objects of type {@code T}.
 * 
 * @param <T>
 *            is the instance type of the DTO to be managed in the database table.
 * @param <ID>
 *            is the Id type of the DTO.
 */
public interface TableDao<T, ID> extends CloseableIterable<T> {

	/**
	 * Delegate DAO.
	 * @return the corresponding dao.
	 */
	Dao<T,ID> getDao(); 
	
	// ===========================================================
	// Database operations (CRUD)
	// ===========================================================

	
	/**
	 * Insert one object into the DB table.
	 */
	public int create(T object) throws SQLException ;  
	
	/**
	 * Update the given object.
	 */
	public int update(T object) throws SQLException ;
	
	/**
	 * Select from DB table, using the given where statement.
	 */
	public List<T> query( QueryStatement<T> where ) throws SQLException;

	/**
	 * Delete from DB table, using the given where statement.
	 */
	public int delete(DeleteStatement<T> where) throws SQLException ;

	/**
	 * Count the objects that match the given where statement.
	 */
	public long countOf( QueryStatement<T> where) throws SQLException ;

	/**
	 * Iterate over the objects that match the given where statement.
	 */
	public CloseableIterator<T> iterator( QueryStatement<T> where, int flags ) throws SQLException ;	
	
    /**
     * Return the class of the objects managed by this DAO.
     */
    public Class<T> getDataClass() ;

	/**
	 * Holds a cacheable flag, a nullable flag and a batch size.
	 */
	public static class Options{
		
		/**
		 * Read through getCacheable(); set only by the constructor.
		 */
		private boolean cacheable;
		
		private boolean nullable;

		/**
		 * Stored as given; the constructor makes no range check, so zero or negative values are
		 * kept.
		 */
		private int batchSize;
		
		/**
		 * All three values are fixed at construction; the class has no setters.
		 */
		public Options(boolean cacheable, boolean nullable, int batchSize){
			this.cacheable  = cacheable;
			this.nullable = nullable;
			this.batchSize = batchSize;
		}
		
		public boolean getCacheable(){
			return cacheable;
		}
		
		public boolean getNullable(){
			return nullable;
		}
		
	}
	
}
